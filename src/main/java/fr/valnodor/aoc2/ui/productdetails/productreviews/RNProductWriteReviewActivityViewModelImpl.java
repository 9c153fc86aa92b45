/*
 * Drives a React Native screen for writing a product review. onViewReady parses the JSON
 * parameters into a product id and product details, reads the customer id, and asks the repository
 * for the review form using the stored passkey. When the form JSON arrives it is stored and the
 * view bundle is rebuilt, so getRNData can hand the form and the product details to the screen.
 * Later bridge actions submit the review or upload a photo as multipart parts. The repository
 * callbacks answer through the latest bridge callback, or show a toast on failure. onViewReady
 * must run before performAction, since the ids it sets feed every request.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.app.Application;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewPhotoData;
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData;
import fr.valnodor.aoc2.data.productsdetails.local.RNSubmitReviewData;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RNProductWriteReviewActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNProductReviewsCoordinatorImpl> implements RNProductWriteReviewActivityViewModel,
    ProductReviewsRepository.ReviewFormCallBack, ProductReviewsRepository.SubmitReviewCallBack, ProductReviewsRepository.UploadPhotoReviewCallBack {

    private static final String TAG = RNProductWriteReviewActivityViewModelImpl.class.getSimpleName();

    private final ProductReviewsRepository productReviewsRepository;
    /**
     * Read once in the constructor, so a passkey changed later in preferences is not seen by this
     * instance.
     */
    private final String bazarVoicePasskey;

    private String productMasterId;

    private RemoteProductDetailsMainDetails remoteProductMainDetails;

    private String customerId;
    /**
     * Raw form JSON from the repository, passed to the screen unparsed under "infos"; null until
     * onReceivedProductReviewForm runs.
     */
    private String reviewFormJson;

    private static final String MEDIA_TYPE_FORM_DATA = "multipart/form-data";
    private static final String FORM_DATA_PHOTO = "photo";

    private static final String MEDIA_TYPE_IMAGE = "image/*";
    private static final String CONTENT_TYPE = "Review";

    public RNProductWriteReviewActivityViewModelImpl(final Application application,
                                                     final ProductReviewsRepository productReviewsRepository,
                                                     final RNProductReviewsCoordinatorImpl coordinator,
                                                     final SettingsConfigurationRepository settingsConfigurationRepository,
                                                     final Aoc2SharedPreferences aoc2SharedPreferences,
                                                     final SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.productReviewsRepository = productReviewsRepository;
        this.bazarVoicePasskey = aoc2SharedPreferences.getBazarVoiceDynamicPasskey();

        Aoc2Log.d(TAG, "in RNProductWriteReviewActivityViewModelImpl");
    }

    @Override
    public void onViewReady(final String rnWriteReviewParamsJson) {
        super.onViewReady();

        // The wait overlay is cleared in onAnyProductReviewForm once the form request completes.
        showWaitBlack(true);
        RNReviewsInitialData rnReviewsInitialData = (new Gson()).fromJson(rnWriteReviewParamsJson, RNReviewsInitialData.class);
        productMasterId = rnReviewsInitialData.getProductMasterId();
        remoteProductMainDetails = rnReviewsInitialData.getLocalProductDetailsMainDetails();
        customerId = aoc2SharedPreferences.getCustomerId();
        initProductReviewForm();
    }

    @Override
    protected String getRNScreenName() {
        return "reviews.form";
    }

    @Override
    public void performAction(String actionName, String actionParams, Callback handler) {
        // Each action replaces the stored callback, so a success reply from either request goes to
        // the handler of the most recent action.
        bridgeHandler = handler;
        Gson gson = new Gson();
        if (RNActionNames.REVIEW_SUBMIT.getActionName().equals(actionName)) {
            RNSubmitReviewData rnSubmitReviewData = gson.fromJson(actionParams, RNSubmitReviewData.class);
            productReviewsRepository.submitProductReview(this, productMasterId, customerId,
                    rnSubmitReviewData.getFormData(), bazarVoicePasskey);
        } else if (RNActionNames.UPLOAD_IMAGE.getActionName().equals(actionName)) {
            RNReviewPhotoData rnReviewPhotoData = gson.fromJson(actionParams, RNReviewPhotoData.class);

            File productPhoto = new File(Uri.parse(rnReviewPhotoData.getUri()).getPath());
            RequestBody requestBody = RequestBody.create(productPhoto, MediaType.parse(MEDIA_TYPE_IMAGE));
            MultipartBody.Part finalPhoto = MultipartBody.Part.createFormData(FORM_DATA_PHOTO, productPhoto.getName(), requestBody);

            // Besides the photo, the customer id, the content type "Review", the API version and
            // the passkey are sent as separate form-data bodies, in the order uploadPhotoReview
            // takes them.
            RequestBody requestBodyCustomerId = RequestBody.create(customerId, MediaType.parse(MEDIA_TYPE_FORM_DATA));
            RequestBody requestBodyUploadType = RequestBody.create(CONTENT_TYPE, MediaType.parse(MEDIA_TYPE_FORM_DATA));
            // Bazaarvoice API version
            RequestBody requestBodyApiVersion = RequestBody.create("5.4", MediaType.parse(MEDIA_TYPE_FORM_DATA));
            RequestBody requestBodyBvKey = RequestBody.create(bazarVoicePasskey, MediaType.parse(MEDIA_TYPE_FORM_DATA));
            productReviewsRepository.uploadPhotoReview(this, finalPhoto, requestBodyCustomerId, requestBodyUploadType,
                    requestBodyApiVersion, requestBodyBvKey);
        }
    }

    @Override
    protected Object getRNData() {
        HashMap<String, Object> reviewsSheetData = new HashMap<>();
        // The screen reads the keys "infos" and "product"; "infos" is null if the form has not
        // arrived yet.
        reviewsSheetData.put("infos", reviewFormJson);
        reviewsSheetData.put("product", remoteProductMainDetails);

        return reviewsSheetData;
    }

    @Override
    public void pop() {
        // Leaving the screen is handed to the coordinator, the same exit used when no customer id
        // exists.
        this.coordinator.onReviewsFormEnded(this);
    }

    private void initProductReviewForm() {
        // Without a customer id no form is requested; the user gets a toast and the coordinator
        // ends the form flow at once.
        if (customerId != null) {
            productReviewsRepository.loadProductReviewForm(this, productMasterId, customerId, bazarVoicePasskey);
        } else {
            showToast("Not Found Customer ID");
            coordinator.onReviewsFormEnded(this);
        }
    }

    @Override
    public void onAnyProductReviewForm() {
        showWaitBlack(false);
    }

    @Override
    public void onErrorProductReviewForm(final Throwable throwable) {
    }

    @Override
    public void onReceivedProductReviewForm(final String productReviewFormJson) {
        reviewFormJson = productReviewFormJson;
        // The bundle is rebuilt only after the JSON is stored, so the data pulled from getRNData
        // includes the form.
        setRNViewBundle();
    }

    @Override
    public void onAnyReviewSubmit() {
    }

    @Override
    public void onReviewSubmissionSuccess(String successValue) {
        // The repository's success value is passed to the screen unchanged as the callback's
        // single argument.
        bridgeHandler.invoke(successValue);
    }

    @Override
    public void onReviewSubmissionFailure(Throwable throwable) {
        // On failure only a toast is shown; the bridge callback is not invoked, so the screen
        // receives no reply.
        showToast("Review Submission Failed");
    }

    @Override
    public void onAnyUploadPhotoReview() {
    }

    @Override
    public void onUploadPhotoReviewSuccess(String successValue) {
        bridgeHandler.invoke(successValue);
    }

    @Override
    public void onUploadPhotoReviewFailure(Throwable e) {
        // As with submission, a failed upload gives a toast and no reply through the bridge
        // callback.
        showToast("Review upload photo Failed");
    }
}
