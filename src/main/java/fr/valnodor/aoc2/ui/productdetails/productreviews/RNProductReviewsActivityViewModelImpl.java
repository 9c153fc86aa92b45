/*
 * Drives the main reviews screen. onViewReady shows a wait overlay, keeps the initial JSON and
 * reads the product master id from it. The load-data action then asks the repository for reviews,
 * which answers through the ReviewsCallBack methods; these hide the overlay and send JSON or an
 * RnError to JavaScript. Navigation goes to the coordinator: the write-review form is gated on
 * login and is pushed from onUserChanged once the user logs in.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.Fault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData;
import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.react.data.pdpreviews.RNPdpReviewsParams;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class RNProductReviewsActivityViewModelImpl extends RNBaseActivityViewModelImpl<AppCoordinatorImpl> implements RNProductReviewsActivityViewModel, ProductReviewsRepository.ReviewsCallBack {

    private static final String TAG = RNProductReviewsActivityViewModelImpl.class.getSimpleName();

    private final ProductReviewsRepository productReviewsRepository;
    /**
     * Read once in the constructor and sent with every reviews request, so a passkey stored later
     * is not seen by this instance.
     */
    private final String bazarVoicePasskey;
    private String productMasterId;
    /**
     * Raw initial JSON from onViewReady, passed unchanged as extra data to every route this screen
     * pushes.
     */
    private String rnReviewsInitialDataJson;

    public RNProductReviewsActivityViewModelImpl(Application application,
                                                 ProductReviewsRepository repository,
                                                 RNProductReviewsCoordinatorImpl coordinator,
                                                 SettingsConfigurationRepository settingsConfigurationRepository,
                                                 Aoc2SharedPreferences aoc2SharedPreferences,
                                                 SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.productReviewsRepository = repository;
        this.bazarVoicePasskey = aoc2SharedPreferences.getBazarVoiceDynamicPasskey();

        Aoc2Log.d(TAG, "in RNProductReviewsActivityViewModelImpl");
    }

    public void onViewReady(String rnPdpReviewsInitialDataJson) {
        super.onViewReady();
        showWaitBlack(true);
        this.rnReviewsInitialDataJson = rnPdpReviewsInitialDataJson;
        Gson gson = new Gson();
        RNReviewsInitialData rnReviewsInitialDataJson = gson.fromJson(rnPdpReviewsInitialDataJson, RNReviewsInitialData.class);
        // getRNData reads productMasterId, so it returns a null productId until this line has run.
        productMasterId = rnReviewsInitialDataJson.getProductMasterId();
        setRNViewBundle();
    }

    @Override
    public void push(String componentName, String params, Callback handler) {
        // The write-review form goes through the coordinator's login check, and every other route
        // is pushed directly. Both get the initial JSON rather than the JavaScript params, and for
        // the groups route the coordinator swaps it for the bare master id.
        if (RNProductReviewsCoordinatorImpl.RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY.equals(componentName)) {
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), componentName, rnReviewsInitialDataJson);
        }
        else {
            coordinator.pushReactNativeRoute(componentName, rnReviewsInitialDataJson);
        }
    }

    @Override
    public void performAction(String action, String params, Callback handler) {
        // Stored before the action check, so any action, even an unhandled one, replaces the
        // handler that onErrorProductReviews answers on.
        this.bridgeHandler = handler;
        // Only the load-data action is handled; other actions are neither run nor passed to the
        // base class.
        if (action.equals(RNActionNames.REVIEWS_LOAD_DATA.getActionName())) {
            Gson gson = new Gson();
            RNPdpReviewsParams rnReviewsParams = gson.fromJson(params, RNPdpReviewsParams.class);

            // Paging, sort order and filters come from JavaScript, but the product is always the
            // stored master id.
            productReviewsRepository.loadProductReviews(
                this, productMasterId, rnReviewsParams.getOffset(), rnReviewsParams.getOrderBy(), rnReviewsParams.getFiltersArray(), bazarVoicePasskey, handler);
        }
    }

    @Override
    protected Object getRNData() {
        Map<String, String> rnData = new HashMap<>();
        rnData.put("productId", productMasterId);
        return rnData;
    }

    @Override
    public void onAnyProductReviews() {
        showWaitBlack(false);
    }

    @Override
    public void onReceivedProductReviews(String productReviews, Callback handler) {
        handler.invoke(productReviews);
    }

    @Override
    public void onErrorProductReviews(Throwable error) {
        // For example, an HttpException with code 404 and fault arguments sends RnError(404,
        // status message), and an IOException sends RnError(0, its message). Every case uses the
        // INTERNAL type.
        Aoc2Log.e(TAG, "Did Not Receive Reviews");
        // Errors other than HTTP ones carry no status code and are reported to JS as internal errors.
        if (!(error instanceof HttpException)) {
            bridgeHandler.invoke(new RnError(0, error.getMessage(), RnError.Type.INTERNAL).toJson());
            return;
        }
        HttpException httpException = (HttpException) error;
        Fault fault = ErrorBodyReader.getErrorFault(httpException).getFault();
        // Without fault arguments there is no status message, so the HTTP message is sent.
        if (fault != null && fault.getArguments() != null) {
            RnError errorMessage = new RnError(httpException.code(),
                fault.getArguments().getStatusMessage(), RnError.Type.INTERNAL);
            bridgeHandler.invoke(errorMessage.toJson());
        } else {
            bridgeHandler.invoke(new RnError(httpException.code(), error.getMessage(), RnError.Type.INTERNAL).toJson());
        }
    }

    @Override
    protected void onUserChanged(User user) {
        super.onUserChanged(user);
        // consumeNextScreenData runs before the login check, so it is called even while the user
        // is logged out; the route is pushed only when both conditions hold.
        NextScreenData nextScreenData = coordinator.consumeNextScreenData();
        if (aoc2SharedPreferences.isUserLoggedIn() && nextScreenData != null) {
            coordinator.pushReactNativeRoute(nextScreenData.getName(), nextScreenData.getParams());
        }
    }

    @Override
    protected String getRNScreenName() {
        return "reviews.main";
    }
}
