/*
 * Combines product main, secondary and availability data from ProductDetailsServiceCall into one
 * LocalFullProductDetails and delivers it on the main thread. It also sends back-in-stock email
 * requests and loads beauty board data, each reporting through its own callback interface.
 * loadProduct stores the product id and builds the observer that loadProductDetails subscribes. It
 * must therefore run before any direct loadProductDetails call, or that call would subscribe a
 * null observer, which RxJava rejects. The notify-me and beauty board results are not moved to the
 * main thread.
 */
package fr.valnodor.aoc2.data.productsdetails;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall;
import fr.valnodor.aoc2.data.network.products.ProductNotifyMeServiceCall;
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductAvailability;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.EmptyProductMainDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class ProductDetailsRepository extends BaseSimpleRepository<ProductDetailsServiceCall, RemoteProductDetailsMainDetails> {

    private static final String TAG = ProductDetailsRepository.class.getSimpleName();
    private final ProductDetailsServiceCall productDetailsServiceCall;
    private final ProductNotifyMeServiceCall productNotifyMeServiceCall;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    /**
     * Built by loadProduct and reused by every later loadProductDetails call, so reloads report to
     * the callback given last.
     */
    private Observer<LocalFullProductDetails> localFullProductDetailsObserver;
    private String productId;
    /**
     * Replaced by each submitToBeNotifiedUserEmail call. Results of a submission still in flight
     * go to whichever callback is stored when they arrive.
     */
    private NotifyMeCallBack notifyMeCallBack;

    public ProductDetailsRepository(ProductDetailsServiceCall productDetailsServiceCall, ProductNotifyMeServiceCall productNotifyMeServiceCall, Aoc2SharedPreferences aoc2SharedPreferences) {
        super(productDetailsServiceCall);
        this.productDetailsServiceCall = productDetailsServiceCall;
        this.productNotifyMeServiceCall = productNotifyMeServiceCall;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
    }

    /**
     * Stores the id and observer first, then starts the load. onAnyFullProductDetails runs after
     * an error or on completion, but not after each onNext.
     */
    public void loadProduct(final FullProductCallback fullProductCallback, String productIdParam, boolean productIsSet) {
        productId = productIdParam;
        localFullProductDetailsObserver = new Observer<LocalFullProductDetails>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LocalFullProductDetails productDetails) {
                // combineLatest emits once every source has emitted, and again whenever any source
                // emits later. This callback can therefore run more than once per load.
                fullProductCallback.onReceivedFullProductDetails(productDetails);
            }

            @Override
            public void onError(Throwable e) {
                fullProductCallback.onErrorFullProductDetails(e);
                fullProductCallback.onAnyFullProductDetails();
            }

            @Override
            public void onComplete() {
                fullProductCallback.onAnyFullProductDetails();
            }
        };
        loadProductDetails(productIsSet);
    }

    public void submitToBeNotifiedUserEmail(NotifyMeCallBack notifyMeCallBack, String productVariationId, String userEmail){
        this.notifyMeCallBack = notifyMeCallBack;
        submitNotifyMeOnProductAvailability(productVariationId,userEmail);
    }

    /**
     * Unboxed in the if, so a null productIsSet throws. True selects the product-set endpoints,
     * which have no availability.
     */
    public void loadProductDetails(Boolean productIsSet) {

        if (productIsSet) {
            // Any error from either source ends the combined stream and reaches onError.
            Observable.combineLatest(productDetailsServiceCall.getProductMainDetailsById(productId),
                    productDetailsServiceCall.getProductSetSecondaryDetailsById(productId),

                    (mainDetails, secondaryDetails) -> {
                        LocalProductMainDetails localProductMainDetails = new LocalProductMainDetails(mainDetails, aoc2SharedPreferences);
                        LocalProductSecondaryDetails localProductSetSecondaryDetails = new LocalProductSecondaryDetails(secondaryDetails, aoc2SharedPreferences);
                        // Product sets carry no availability, so it is null.
                        return new LocalFullProductDetails(localProductMainDetails, localProductSetSecondaryDetails, null);
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localFullProductDetailsObserver);
        } else {
            Observable.combineLatest(
                    productDetailsServiceCall.getProductMainDetailsById(productId),
                    productDetailsServiceCall.getProductSecondaryDetailsById(productId),
                    productDetailsServiceCall.getProductAvailabilityById(productId).onErrorReturn(throwable -> new EmptyProductMainDetails()),

                    (mainDetails, secondaryDetails, productAvailability) -> {

                        LocalProductMainDetails localProductMainDetails = new LocalProductMainDetails(mainDetails, aoc2SharedPreferences);
                        LocalProductSecondaryDetails localProductSecondaryDetails = new LocalProductSecondaryDetails(secondaryDetails, aoc2SharedPreferences);
                        LocalProductAvailability localProductAvailability = null;
                        // Availability is built only when delivery data is present; otherwise null
                        // is passed on.
                        if (productAvailability.getCDeliveryAvailabilityData() != null) {
                            // The price is valid only when the initial price is non-null and
                            // non-zero. For example, null or 0 give false, and 12.5 gives true.
                            productAvailability.getCDeliveryAvailabilityData().setValidPrice(localProductSecondaryDetails.getInitialPriceValue() != null && localProductSecondaryDetails.getInitialPriceValue() != 0);
                            localProductAvailability = new LocalProductAvailability(productAvailability.getCDeliveryAvailabilityData());
                        }
                        return new LocalFullProductDetails(localProductMainDetails, localProductSecondaryDetails, localProductAvailability);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localFullProductDetailsObserver);
        }
    }

    /**
     * Subscribes on io with no observeOn, so the callback methods are not moved to the main
     * thread.
     */
    private void submitNotifyMeOnProductAvailability(String productVariationId, String userEmail){
        Completable merge = productNotifyMeServiceCall.submitNotifyMeOnProductAvailability(productVariationId,userEmail);
        merge.subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "ProductDetailsRepository NotifyMe onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "ProductDetailsRepository NotifyMe onError");
                        try{
                            // 409: the email is already registered for this product. Any other
                            // error, HTTP or not (e.g. no network), is a generic error.
                            if (e instanceof HttpException && ((HttpException)e).code() == 409) {
                                notifyMeCallBack.onNotifyMeAlreadyRegisteredError(e);
                            } else {
                                notifyMeCallBack.onNotifyMeGenericError(e);
                            }
                            // Called after either error branch, as onComplete also does after
                            // success, so callers get exactly one final signal.
                            notifyMeCallBack.onAnyNotifyMe();

                        }catch (ClassCastException ex){
                            Aoc2Log.e(TAG, "ClassCastException NotifyMe onError");
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "ProductDetailsRepository NotifyMe onComplete");
                        // Success is reported before onAnyNotifyMe.
                        notifyMeCallBack.onNotifyMeSuccess();
                        notifyMeCallBack.onAnyNotifyMe();
                    }
                });
    }

    /**
     * Passes urlDuplidProduct to the service and forwards whatever object it emits. There is no
     * observeOn, so callbacks are not moved to the main thread. onLoadBeautyBoardDataAny follows
     * both error and completion.
     */
    public void loadBeautyBoardData(BeautyBoardCallback beautyBoardCallback, String urlDuplidProduct) {
        productDetailsServiceCall.loadBeautyBoardData(urlDuplidProduct).subscribeOn(Schedulers.io()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "loadBeautyBoardData onSubscribe");
                    }

                    @Override
                    public void onNext(Object dynamicYieldResponse) {
                        Aoc2Log.d(TAG, "loadBeautyBoardData onNext ");
                        beautyBoardCallback.onLoadBeautyBoardDataSuccess(dynamicYieldResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "loadBeautyBoardData onError");
                        beautyBoardCallback.onLoadBeautyBoardDataError(e);
                        beautyBoardCallback.onLoadBeautyBoardDataAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "loadBeautyBoardData onComplete");
                        beautyBoardCallback.onLoadBeautyBoardDataAny();

                    }
                });
    }

    /**
     * onAnyNotifyMe follows exactly one of the other three methods for each submission that
     * finishes.
     */
    public interface NotifyMeCallBack {
        void onNotifyMeSuccess();
        void onAnyNotifyMe();
        void onNotifyMeGenericError(Throwable throwable);
        void onNotifyMeAlreadyRegisteredError(Throwable throwable);
    }

    /**
     * onLoadBeautyBoardDataAny is the final call after an error or completion.
     * onLoadBeautyBoardDataSuccess may come before it once per emitted item.
     */
    public interface BeautyBoardCallback {
        void onLoadBeautyBoardDataAny();
        void onLoadBeautyBoardDataError(Throwable e);
        void onLoadBeautyBoardDataSuccess(Object dynamicYieldResponse);
    }

    /**
     * onReceivedFullProductDetails may fire several times. The error or any call marks the end of
     * the load.
     */
    public interface FullProductCallback {
        void onReceivedFullProductDetails(LocalFullProductDetails localFullProductDetails);

        void onErrorFullProductDetails(Throwable throwable);

        void onAnyFullProductDetails();
    }
}
