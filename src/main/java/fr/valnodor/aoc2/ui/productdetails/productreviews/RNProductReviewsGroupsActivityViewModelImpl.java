/*
 * Runs the review groups filter screen, starting from a bare product master id. It loads reviews
 * when the screen asks, through the repository and its ReviewsCallBack methods, and turns the
 * clear-button actions into reviewsClear updates. Picking a group pushes the refinements screen
 * with a ReviewsRefinementsData JSON built from the group and the stored product id. Popping asks
 * the coordinator to finish the activity.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.Fault;
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.productsdetails.local.ReviewsRefinementsData;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton;
import fr.valnodor.aoc2.ui.react.data.pdpreviews.RNPdpReviewsParams;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class RNProductReviewsGroupsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNProductReviewsCoordinatorImpl>
    implements RNProductReviewsGroupsActivityViewModel, ProductReviewsRepository.ReviewsCallBack {

    private static final String TAG = RNProductReviewsGroupsActivityViewModelImpl.class.getSimpleName();


    private final ProductReviewsRepository productReviewsRepository;
    private final String bazarVoicePasskey;
    /**
     * True after the put-clear action and false after the remove-clear action; postValue lets the
     * bridge set it from a background thread.
     */
    public MutableLiveData<Boolean>                  reviewsClear         = new MutableLiveData<>();
    private String productMasterId;

    public RNProductReviewsGroupsActivityViewModelImpl(Application application,
                                                       RNProductReviewsCoordinatorImpl coordinator,
                                                       SettingsConfigurationRepository settingsConfigurationRepository,
                                                       SiteConfigurationRepository siteConfigurationRepository,
                                                       ProductReviewsRepository repository,
                                                       Aoc2SharedPreferences aoc2SharedPreferences) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);

        Aoc2Log.d(TAG, "in RNProductReviewsGroupsActivityViewModelImpl");
        this.productReviewsRepository = repository;
        this.bazarVoicePasskey = aoc2SharedPreferences.getBazarVoiceDynamicPasskey();
    }

    @Override
    public void onViewReady(String productMasterId) {
        // Takes the plain id, not JSON, which matches what the coordinator passes on the groups
        // route; getRNData returns a null productId until this runs.
        this.productMasterId = productMasterId;
        setRNViewBundle();
    }

    @Override
    public void push(String pushport, String extras, Callback callBack) {

        // Adds the product id to the selected group before opening the refinements screen
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        // A missing groupId or groupName key gives null in the data sent on, and extras that are
        // not a JSON object make Gson throw.
        Map<String, String> bundle = new Gson().fromJson(extras, mapType);
        String groupId = bundle.get("groupId");
        String groupName = bundle.get("groupName");

        ReviewsRefinementsData reviewsRefinementsData = new ReviewsRefinementsData(
            groupId,
            this.productMasterId,
            groupName);

        // The refinements view model parses this JSON back into ReviewsRefinementsData in its
        // onViewReady and reads productId and groupId from it.
        super.push(pushport, new Gson().toJson(reviewsRefinementsData), callBack);
    }

    @Override
    public void performAction(String action, String params, Callback handler) {
        if (action.equals(RNActionNames.REVIEWS_LOAD_DATA.getActionName())) {
            // Only the load-data action replaces bridgeHandler, so the clear actions keep the
            // handler that an error will be reported on.
            this.bridgeHandler = handler;
            Gson gson = new Gson();
            RNPdpReviewsParams rnReviewsParams = gson.fromJson(params, RNPdpReviewsParams.class);

            // The product id comes from the JavaScript params, not from the productMasterId held
            // here.
            productReviewsRepository.loadProductReviews(
                    this, rnReviewsParams.getProductId(), rnReviewsParams.getOffset(), rnReviewsParams.getOrderBy(), rnReviewsParams.getFiltersArray(), bazarVoicePasskey, this.bridgeHandler);
        }
        else if (action.equals(RNActionNames.REVIEWS_PUT_CLEAR.getActionName())) {
            reviewsClear.postValue(true);
        }
        else if (action.equals(RNActionNames.REVIEWS_REMOVE_CLEAR.getActionName())) {
            reviewsClear.postValue(false);
        }
        else {
            // Actions other than the three handled here fall back to the base view model.
            super.performAction(action, params, handler);
        }
    }

    @Override
    public void pop() {
        // Hands back to the coordinator, which finishes this activity.
        coordinator.onGroupsEnded(this);
    }

    @Override
    protected Object getRNData() {
        Map<String, String> rnData = new HashMap<>();
        rnData.put("productId", this.productMasterId);
        return rnData;
    }

    @Override
    protected String getRNScreenName() {
        // The same key that the coordinator's pushReactNativeRoute checks before sending the bare
        // master id.
        return "shop.reviews.filter.groups";
    }

    /**
     * Sends a resetFilters event with no payload to JavaScript through the shared React Native
     * instance.
     */
    public void onEndTextClicked() {
        RNEventEmitterData rnEventEmitterData = new RNEventEmitterData(
                "resetFilters",null);
        ReactNativeInstanceManagerSingleton.Companion.getInstance().emitReactEvent(rnEventEmitterData);
    }

    @Override
    public void onAnyProductReviews() {

    }

    @Override
    public void onReceivedProductReviews(String productReviews, Callback handler) {
        handler.invoke(productReviews);
    }

    @Override
    public void onErrorProductReviews(Throwable error) {
        // An HttpException with code 500 but no fault arguments sends RnError(500, its HTTP
        // message), and other throwables send code 0.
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
}
