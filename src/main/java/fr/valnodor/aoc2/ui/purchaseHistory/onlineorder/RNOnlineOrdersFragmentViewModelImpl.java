/*
 * Answers the React Native online-orders page: performAction reads an action name with JSON
 * params, keeps RN's callback and starts a repository request, and the repository callbacks below
 * reply through that callback. Order pages are requested by customer id and start under a wait
 * overlay that onAnyOnlineOrders removes. invokeRnMessage lets the hosting fragment push a message
 * through the same callback.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.onlineorder;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository;
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragmentViewModelImpl;
import fr.valnodor.aoc2.ui.react.data.purchaseHistory.RNOnlineOrdersParams;
import fr.valnodor.aoc2.ui.react.data.purchaseHistory.RNOrderTracksParams;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * View model for RNOnlineOrdersFragment: loads the pages of the customer's online orders and the
 * tracking of a shipped order for the RN layer.
 */
public class RNOnlineOrdersFragmentViewModelImpl extends RNBaseFragmentViewModelImpl
        implements PurchaseHistoryRepository.OnlineOrdersCallBack, OrderTrackingRepository.OrderTrackingCallBack {

    private final PurchaseHistoryRepository purchaseHistoryRepository;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final OrderTrackingRepository orderTrackingRepository;
    /**
     * Callback to send results to RN layer.
     */
    protected Callback bridgeHandler;

    public RNOnlineOrdersFragmentViewModelImpl(SettingsConfigurationRepository settingsConfigurationRepository,
                                               SiteConfigurationRepository siteConfigRepository,
                                               PurchaseHistoryRepository purchaseHistoryRepository,
                                               Aoc2SharedPreferences aoc2SharedPreferences,
                                               OrderTrackingRepository orderTrackingRepository) {
        super(settingsConfigurationRepository, siteConfigRepository);
        this.purchaseHistoryRepository = purchaseHistoryRepository;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.orderTrackingRepository = orderTrackingRepository;
        //this view is just a page in a viewpager
        doDestroyHost = false;
    }

    @Override
    protected String getRNScreenName() {
        return "account.history.online";
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // Each action replaces the kept callback, so every later result, error reply or forwarded
        // message goes to the callback of the most recent action.
        bridgeHandler = callback;
        Gson gson = new Gson();
        String customerId = aoc2SharedPreferences.getCustomerId();
        // Without a stored customer id the load action matches neither branch: nothing is
        // requested and RN gets no reply.
        if (actionName.equals(RNActionNames.ACCOUNT_ONLINE_PURCHASE_LOAD_DATA.getActionName()) && customerId != null) {
            RNOnlineOrdersParams onlineOrdersParams = gson.fromJson(params, RNOnlineOrdersParams.class);
            // Null params (Gson then returns null) or a null start both give 0; any other start is
            // passed through unchanged.
            Integer start = onlineOrdersParams != null && onlineOrdersParams.getStart() != null ? onlineOrdersParams.getStart() : 0;
            purchaseHistoryRepository.loadOnlineOrders(this, customerId, start);
            showWaitBlack(true);
        } else if (actionName.equals(RNActionNames.STORE_PURCHASE_GET_ORDER_TRACKING.getActionName())) {
            RNOrderTracksParams orderTracksParams = gson.fromJson(params, RNOrderTracksParams.class);
            if (orderTracksParams != null && orderTracksParams.getOrderNumber() != null) {
                // The repository takes a list, so a one-element list asks for this order alone.
                // Without an order number nothing is requested and RN gets no reply.
                orderTrackingRepository.loadOrderTracking(this, Collections.singletonList(orderTracksParams.getOrderNumber()));
            }
        }
    }

    @Override
    public void onReceivedOnlineOrders(String jsonString) {
        bridgeHandler.invoke(jsonString);
    }

    @Override
    public void onErrorOnlineOrders(Throwable error) {
        // Only a toast is shown; RN's callback is not invoked for a failed load.
        showToast("Error Online Orders");
    }

    @Override
    public void onAnyOnlineOrders() {
        showWaitBlack(false);
    }

    @Override
    public void onReceivedOrderTracking(Map<String, String> orderTracks) {
        // Gson writes the map as one JSON object with a member per entry.
        bridgeHandler.invoke(new Gson().toJson(orderTracks));
    }

    @Override
    public void onErrorOrderTracking(Throwable error, List<String> orderTrackNumbersList) {
        // An empty JSON object still answers RN, so a failed tracking load reads as a result with
        // no tracks.
        bridgeHandler.invoke("{}");
    }

    @Override
    public void onAnyOrderTracking() {
    }

    public void invokeRnMessage(String rnMessage) {
        // Before any action has run there is no callback, and the message is dropped.
        if (bridgeHandler != null) {
            bridgeHandler.invoke(rnMessage);
        }
    }
}
