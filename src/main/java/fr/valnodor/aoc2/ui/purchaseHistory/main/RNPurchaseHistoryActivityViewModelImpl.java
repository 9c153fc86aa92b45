/*
 * Backs the purchase history activity, catching React Native navigation and actions so their
 * callback can later carry a basket error back. A push to the catalog categories route becomes a
 * LiveData event that the activity answers by calling onStartShoppingClicked with itself, which
 * reaches the coordinator. Other routes go to the base class.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.main;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl;

/**
 * View model for RNPurchaseHistoryActivity
 */
public class RNPurchaseHistoryActivityViewModelImpl extends
        RNBaseActivityViewModelImpl<RNPurchaseHistoryCoordinatorImpl>
        implements RNPurchaseHistoryActivityViewModel {

    /**
     * Posted with true for the catalog categories route; the coordinator call needs an Activity,
     * so the activity observes this and calls back.
     */
    MutableLiveData<Boolean> onStartShoppingClicked = new MutableLiveData<>();

    public RNPurchaseHistoryActivityViewModelImpl(Application application,
                                                  RNPurchaseHistoryCoordinatorImpl coordinator,
                                                  SettingsConfigurationRepository settingsConfigurationRepository,
                                                  SiteConfigurationRepository siteConfigRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
    }

    @Override
    public void onViewReady() {
        // Cleared before the base onViewReady runs.
        doDestroyHost = false;

        super.onViewReady();
        //Observe if basket is in error, we pass it to the callback
        basketViewModel.getBasketError().observe(lifeCycleOwner, this::onBasketError);
    }

    /**
     * Pass a basket error to the RN layer
     *
     * @param previewData the basket error
     */
    private void onBasketError(String previewData) {
        // The callback is cleared after one use, so a second basket error is not sent through it;
        // an error with no stored callback is dropped.
        if (bridgeHandler != null) {
            bridgeHandler.invoke(previewData);
            bridgeHandler = null;
        }
    }

    @Override
    protected String getRNScreenName() {
        //This activity has no RN screen of its own
        return null;
    }

    @Override
    public void push(String routeKey, String params, Callback callback) {
        // Kept even for the catalog route, which never reaches the base class, so a later basket
        // error can still answer React Native.
        bridgeHandler = callback;

        // Written with the literal first, so a null route key does not throw and goes to the base
        // class.
        if ("catalog.categories".equals(routeKey)) {
            onStartShoppingClicked.postValue(true);
        } else {
            super.push(routeKey, params, callback);
        }
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // Stored before delegating so a basket error raised by the action can answer through it.
        this.bridgeHandler = callback;
        super.performAction(actionName, params, callback);
    }

    @Override
    public void onAddItemToBasket(String productId) {
        basketViewModel.addProductToBasket(productId, null, null, "my orders");
    }

    @Override
    public void onStartShoppingClicked(Activity activity) {
        // Passes this view model along with the activity to the coordinator.
        coordinator.onStartShoppingClicked(this, activity);
    }
}
