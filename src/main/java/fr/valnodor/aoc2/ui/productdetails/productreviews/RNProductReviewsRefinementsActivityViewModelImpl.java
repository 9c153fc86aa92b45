/*
 * Runs the review refinements screen for one group. onViewReady parses the ReviewsRefinementsData
 * JSON sent from the groups screen, and its product and group ids feed both getRNData and review
 * loading. Load requests go through the repository, with replies coming back through the
 * ReviewsCallBack methods. The clear actions update reviewsClear, the end-text button emits a
 * reset event, and pop asks the coordinator to finish the activity.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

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

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class RNProductReviewsRefinementsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNProductReviewsCoordinatorImpl>
        implements RNProductReviewsRefinementsActivityViewModel, ProductReviewsRepository.ReviewsCallBack {

    private static final String TAG = RNProductReviewsRefinementsActivityViewModelImpl.class.getSimpleName();



    private final ProductReviewsRepository productReviewsRepository;
    private final String bazarVoicePasskey;
    public MutableLiveData<Boolean>                  reviewsClear         = new MutableLiveData<>();
    /**
     * Null until onViewReady runs; getRNData and the load-data action dereference it, so both need
     * the view to be ready first.
     */
    private ReviewsRefinementsData reviewsRefinementsData;


    public RNProductReviewsRefinementsActivityViewModelImpl(Application application,
                                                            ProductReviewsRepository repository,
                                                            RNProductReviewsCoordinatorImpl coordinator,
                                                            SettingsConfigurationRepository settingsConfigurationRepository,
                                                            Aoc2SharedPreferences aoc2SharedPreferences,
                                                            SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.productReviewsRepository = repository;
        this.bazarVoicePasskey = aoc2SharedPreferences.getBazarVoiceDynamicPasskey();

        Aoc2Log.d(TAG, "in RNProductReviewsRefinementsActivityViewModelImpl");
    }

    public void onViewReady(String parameters) {
        // Parses the JSON that the groups view model's push built from the chosen group and the
        // product master id.
        this.reviewsRefinementsData = new Gson().fromJson(parameters, ReviewsRefinementsData.class);
        setRNViewBundle();
    }

    @Override
    public void performAction(String action, String params, Callback handler) {
        if (action.equals(RNActionNames.REVIEWS_LOAD_DATA.getActionName())) {
            // Only the load-data action replaces bridgeHandler, which the error callback answers
            // on.
            this.bridgeHandler = handler;
            Gson gson = new Gson();
            RNPdpReviewsParams rnReviewsParams = gson.fromJson(params, RNPdpReviewsParams.class);

            // The product comes from the stored refinements data, while the offset, sort order and
            // filters come from the JavaScript params; the group id is not sent here.
            productReviewsRepository.loadProductReviews(
                    this, reviewsRefinementsData.getProductId(), rnReviewsParams.getOffset(), rnReviewsParams.getOrderBy(), rnReviewsParams.getFiltersArray(), bazarVoicePasskey, this.bridgeHandler);
        }
        else if (action.equals(RNActionNames.REVIEWS_PUT_CLEAR.getActionName())) {
            // True after the put-clear action and false after the remove-clear action; postValue
            // allows updates from a background thread.
            reviewsClear.postValue(true);
        }
        else if (action.equals(RNActionNames.REVIEWS_REMOVE_CLEAR.getActionName())) {
            reviewsClear.postValue(false);
        }
        else {
            // Unhandled actions go to the base view model.
            super.performAction(action, params, handler);
        }
    }

    @Override
    protected Object getRNData() {
        Map<String, String> rnData = new HashMap<>();
        rnData.put("productId", reviewsRefinementsData.getProductId());
        // Unlike the groups screen, this screen also receives the group id.
        rnData.put("groupId", reviewsRefinementsData.getGroupId());
        return rnData;
    }

    @Override
    protected String getRNScreenName() {
        // The same key that the coordinator registers for RNProductReviewsRefinementsActivity.
        return "shop.reviews.filter.refinements";
    }

    public void pop() {
        // Hands back to the coordinator, which finishes this activity.
        coordinator.onRefinementsEnded(this);
    }

    public void onEndTextClicked() {
        // Emits a resetFilters event with no payload to JavaScript through the shared React Native
        // instance.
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
        // For example, an HttpException with code 400 and fault arguments sends RnError(400,
        // status message); without the arguments it sends the HTTP message, and any other
        // throwable sends code 0.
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
