/*
 * Runs four review operations (list reviews, fetch the write-review form, submit a review, upload
 * a review photo) through ProductReviewsServiceCall and reports each outcome to a caller-supplied
 * listener. Each public method stores its listener in a field, then calls a private method that
 * subscribes to the matching service Observable. The network work runs on the RxJava io scheduler
 * and the results arrive on the Android main thread. Every listener gets the result through its
 * success method, or the throwable through its failure method, and then its "onAny" method once,
 * whichever way the stream ended.
 */
package fr.valnodor.aoc2.data.productsdetails;

import com.facebook.react.bridge.Callback;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.products.ProductReviewsServiceCall;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductReviewsRepository extends BaseSimpleRepository<ProductReviewsServiceCall, String> {

    private static final String TAG = ProductReviewsRepository.class.getSimpleName();

    /**
     * Kept here as well as being passed to the superclass, because the private request methods
     * call the service through this field.
     */
    private final ProductReviewsServiceCall productReviewsServiceCall;

    /**
     * One listener per operation, shared with the observers below. The observers read these fields
     * only when a response arrives, so calling the same public method again before an earlier
     * request finishes sends both results to the newer listener.
     */
    private ReviewFormCallBack reviewFormCallBack;
    private ReviewsCallBack reviewsCallBack;
    private SubmitReviewCallBack submitReviewCallBack;
    private UploadPhotoReviewCallBack uploadPhotoReviewCallBack;

    public ProductReviewsRepository(ProductReviewsServiceCall productReviewsServiceCall) {
        super(productReviewsServiceCall);
        this.productReviewsServiceCall = productReviewsServiceCall;
    }

    /**
     * The offset is forwarded as the second service argument. bridgeCallback is not used here; it
     * travels with the request and is given back with the reviews.
     */
    public void loadProductReviews(ReviewsCallBack callBack, String productMasterId, Integer offset,
                                   String orderBy, List<String> filtersArray, String bazarVoicePasskey, Callback bridgeCallback) {
        reviewsCallBack = callBack;
        getProductReviews(productMasterId, offset, orderBy, filtersArray, bazarVoicePasskey, bridgeCallback);
    }

    /**
     * Replaces any earlier form listener and then starts the form request.
     */
    public void loadProductReviewForm(ReviewFormCallBack callBack, String productMasterId, String userId,
                                      String bazarVoicePasskey) {
        reviewFormCallBack = callBack;
        getProductReviewForm(productMasterId, userId, bazarVoicePasskey);
    }

    /**
     * formDataMap is passed to the service unchanged; no fields are added or checked here.
     */
    public void submitProductReview(SubmitReviewCallBack callBack, String productMasterId, String userId,
                                    Map<String, String> formDataMap,
                                    String bazarVoicePasskey) {
        submitReviewCallBack = callBack;
        submitProductReviewForm(productMasterId, userId, formDataMap, bazarVoicePasskey);
    }

    /**
     * The photo and its metadata arrive already built as multipart parts, and they go to the
     * service unchanged.
     */
    public void uploadPhotoReview(UploadPhotoReviewCallBack callBack, MultipartBody.Part photo, RequestBody userId,
                                  RequestBody contentType, RequestBody apiversion, RequestBody passkey) {
        uploadPhotoReviewCallBack = callBack;
        uploadPhotoProductReviewForm(photo, userId, contentType, apiversion, passkey);
    }

    private void getProductReviews(String productMasterId, Integer limit, String sortBy, List<String> filtersArray, String passkey, Callback bridgeCallback) {
        // The request is subscribed on Schedulers.io() and its results are delivered on the main
        // thread. The relative position of observeOn and subscribeOn does not matter here, because
        // subscribeOn applies to the whole upstream wherever it is placed.
        productReviewsServiceCall.getProductReviewsById(productMasterId, limit, sortBy, filtersArray, passkey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getProductReviews onSubscribe");
                    }

                    @Override
                    public void onNext(String str) {
                        Aoc2Log.d(TAG, "getProductReviews onNext");
                        // The bridgeCallback captured from loadProductReviews is handed back with
                        // the JSON string, so the listener can answer the caller that started this
                        // request.
                        reviewsCallBack.onReceivedProductReviews(str, bridgeCallback);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Aoc2Log.d(TAG, "getProductReviews onError");
                        // The failure is reported first and then the "onAny" hook. That hook also
                        // runs from onComplete, so it fires exactly once per request on either
                        // outcome and is the place for shared cleanup.
                        reviewsCallBack.onErrorProductReviews(t);
                        reviewsCallBack.onAnyProductReviews();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getProductReviews onComplete");
                        reviewsCallBack.onAnyProductReviews();
                    }
                });
    }

    private void getProductReviewForm(String productId, String userId, String passkey) {
        productReviewsServiceCall.getProductWriteReviewFormById(productId, userId, passkey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getProductReviewForm onSubscribe");
                    }

                    @Override
                    public void onNext(String str) {
                        Aoc2Log.d(TAG, "getProductReviewForm onNext");
                        // Each emitted string reaches the listener. A normal finish then runs
                        // onAnyProductReviewForm through onComplete.
                        reviewFormCallBack.onReceivedProductReviewForm(str);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Aoc2Log.d(TAG, "getProductReviewForm onError");
                        reviewFormCallBack.onErrorProductReviewForm(t);
                        reviewFormCallBack.onAnyProductReviewForm();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "ProductReviewsRepository onComplete");
                        reviewFormCallBack.onAnyProductReviewForm();
                    }
                });
    }


    private void submitProductReviewForm(String productId, String userId, Map<String, String> formDataMap, String passkey) {

        productReviewsServiceCall.submitProductReviewByProductId(productId, userId, formDataMap, passkey)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getProductReviewForm onSubscribe");
                    }

                    @Override
                    public void onNext(String str) {
                        Aoc2Log.d(TAG, "getProductReviewForm onNext");
                        submitReviewCallBack.onReviewSubmissionSuccess(str);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Aoc2Log.d(TAG, "getProductReviewForm onError");
                        // As with the other requests, the failure callback comes before
                        // onAnyReviewSubmit, so by the time the final hook runs the listener
                        // already knows the outcome.
                        submitReviewCallBack.onReviewSubmissionFailure(t);
                        submitReviewCallBack.onAnyReviewSubmit();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "ProductReviewsRepository onComplete");
                        submitReviewCallBack.onAnyReviewSubmit();
                    }
                });
    }


    private void uploadPhotoProductReviewForm(MultipartBody.Part photo, RequestBody userId, RequestBody contentType, RequestBody apiversion, RequestBody passkey) {

        productReviewsServiceCall.uploadPhotoProductReview(photo, userId, contentType, apiversion, passkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "upload photo onSubscribe");
                    }

                    @Override
                    public void onNext(String str) {
                        Aoc2Log.d(TAG, "upload photo onNext");
                        // The emitted string is passed straight to the listener without being
                        // parsed.
                        uploadPhotoReviewCallBack.onUploadPhotoReviewSuccess(str);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Aoc2Log.d(TAG, "upload photo onError");
                        uploadPhotoReviewCallBack.onUploadPhotoReviewFailure(t);
                        uploadPhotoReviewCallBack.onAnyUploadPhotoReview();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "upload photo onComplete");
                        uploadPhotoReviewCallBack.onAnyUploadPhotoReview();
                    }
                });
    }

    /**
     * Listener for submitReviewProduct. onAnyReviewSubmit follows either the failure callback or
     * the completion of the stream.
     */
    public interface SubmitReviewCallBack {

        void onReviewSubmissionSuccess(String jsonReview);

        void onReviewSubmissionFailure(Throwable t);

        void onAnyReviewSubmit();

    }

    public interface ReviewsCallBack {

        /**
         * bridgeCallback is the same object the caller passed to loadProductReviews.
         */
        void onReceivedProductReviews(String jsonProductReviews, Callback bridgeCallback);

        void onErrorProductReviews(Throwable t);

        void onAnyProductReviews();

    }

    public interface ReviewFormCallBack {

        void onReceivedProductReviewForm(String jsonProductReviewForm);

        void onErrorProductReviewForm(Throwable t);

        void onAnyProductReviewForm();

    }

    public interface UploadPhotoReviewCallBack {

        /**
         * Receives the raw string emitted by the upload call.
         */
        void onUploadPhotoReviewSuccess(String photoId);

        void onUploadPhotoReviewFailure(Throwable t);

        void onAnyUploadPhotoReview();

    }

}
