/*
 * Serves the React Native order detail screen: the screen params become the RN data, and
 * performAction dispatches RN's requests by action name. Details, related products and tracking
 * each go to a repository, whose callbacks reply through bridgeHandler, the callback kept from the
 * latest action. Adding a product goes to basketViewModel and sends no reply. Only the details
 * request shows the wait overlay, which onAnyOrderDetails clears.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.orderDetails;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository;
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository;
import fr.valnodor.aoc2.data.purchaseHistory.remote.RNExpressCheckoutProductParams;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl;
import fr.valnodor.aoc2.ui.react.data.purchaseHistory.RNOrderDetailsParams;
import fr.valnodor.aoc2.ui.react.data.purchaseHistory.RNOrderRelatedProductsParams;
import fr.valnodor.aoc2.ui.react.data.purchaseHistory.RNOrderTracksParams;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * View model for RNOrderDetailsActivity: the screen params name the order; RN then asks for its
 * details, its products, its tracking, and may put one of its products back in the basket.
 */
public class RNOrderDetailsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNPurchaseHistoryCoordinatorImpl>
        implements PurchaseHistoryRepository.OrderDetailsCallback, PurchaseHistoryRepository.OrderRelatedProductsCallback,
        OrderTrackingRepository.OrderTrackingCallBack {

    private final PurchaseHistoryRepository purchaseHistoryRepository;
    private final OrderTrackingRepository orderTrackingRepository;
    /**
     * Raw screen params as received; they are parsed into JSON only when getRNData is called.
     */
    private String orderParams;

    public RNOrderDetailsActivityViewModelImpl(Application application,
                                               RNPurchaseHistoryCoordinatorImpl coordinator,
                                               SettingsConfigurationRepository settingsConfigurationRepository,
                                               SiteConfigurationRepository siteConfigRepository,
                                               PurchaseHistoryRepository purchaseHistoryRepository,
                                               OrderTrackingRepository orderTrackingRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
        this.purchaseHistoryRepository = purchaseHistoryRepository;
        this.orderTrackingRepository = orderTrackingRepository;
    }

    @Override
    public void onViewReady(String params) {
        super.onViewReady(params);
        orderParams = params;
        setRNViewBundle();
    }

    @Override
    protected String getRNScreenName() {
        return "account.history.order.detail";
    }

    @Override
    protected Object getRNData() {
        // A null orderParams, as before onViewReady, falls back to the base class data; a
        // malformed string makes JsonParser throw JsonSyntaxException.
        return orderParams != null ? JsonParser.parseString(orderParams) : super.getRNData();
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // Replacing the callback on every action means overlapping requests all answer the most
        // recent one.
        bridgeHandler = callback;
        Gson gson = new Gson();
        // An action name matching none of the branches is ignored, and RN's callback is never
        // invoked.
        if (actionName.equals(RNActionNames.STORE_PURCHASE_LOAD_ORDER.getActionName())) {
            // Gson returns null for null params, hence the null check before the order id is read.
            RNOrderDetailsParams orderDetailsParams = gson.fromJson(params, RNOrderDetailsParams.class);
            if (orderDetailsParams != null && orderDetailsParams.getOrderId() != null) {
                // The overlay is shown only when a request is actually made, and before it starts.
                showWaitBlack(true);
                purchaseHistoryRepository.loadOrderDetails(this, orderDetailsParams.getOrderId());
            }
        } else if (actionName.equals(RNActionNames.STORE_PURCHASE_LOAD_ORDER_RELATED_PRODUCTS.getActionName())) {
            RNOrderRelatedProductsParams relatedProductsParams = gson.fromJson(params, RNOrderRelatedProductsParams.class);
            if (relatedProductsParams != null && relatedProductsParams.getIds() != null) {
                // The id list goes to the repository as parsed; with no ids nothing is requested
                // and RN gets no reply.
                purchaseHistoryRepository.loadProductsDetails(this, relatedProductsParams.getIds());
            }
        } else if (actionName.equals(RNActionNames.STORE_PURCHASE_GET_ORDER_TRACKING.getActionName())) {
            RNOrderTracksParams orderTracksParams = gson.fromJson(params, RNOrderTracksParams.class);
            if (orderTracksParams != null && orderTracksParams.getOrderNumber() != null) {
                // Tracking is asked for this single order as a one-element list.
                orderTrackingRepository.loadOrderTracking(this, Collections.singletonList(orderTracksParams.getOrderNumber()));
            }
        } else if (actionName.equals(RNActionNames.STORE_PURCHASE_ORDER_ADD_BASKET_ITEM.getActionName())) {
            RNExpressCheckoutProductParams productParams = gson.fromJson(params, RNExpressCheckoutProductParams.class);
            // Only null params are skipped; the product id is passed even when null, with the "my
            // orders" label.
            if (productParams != null) {
                basketViewModel.addProductToBasket(productParams.getProductID(), null, null, "my orders");
            }
        }
    }

    @Override
    public void onReceivedOrderDetails(String jsonString) {
        // The repository's JSON text goes to RN unchanged.
        bridgeHandler.invoke(jsonString);
    }

    @Override
    public void onErrorOrderDetails(Throwable error) {
        // A failed details load only shows a toast; RN gets no reply.
        showToast("Error Order Details");
    }

    @Override
    public void onAnyOrderDetails() {
        showWaitBlack(false);
    }

    @Override
    public void onReceivedRelatedProducts(String jsonString) {
        bridgeHandler.invoke(jsonString);
    }

    @Override
    public void onErrorRelatedProducts(Throwable error) {
        // An empty JSON array answers RN, so a failed load reads as an order with no related
        // products.
        bridgeHandler.invoke("[]");
    }

    /**
     * Related products and tracking show no overlay, so their completion hooks have nothing to do.
     */
    @Override
    public void onAnyRelatedProducts() {
    }

    @Override
    public void onReceivedOrderTracking(Map<String, String> orderTracks) {
        // Gson writes the map as one JSON object, with a member per entry.
        bridgeHandler.invoke(new Gson().toJson(orderTracks));
    }

    @Override
    public void onErrorOrderTracking(Throwable error, List<String> orderTrackNumbersList) {
        // An empty object still answers RN when tracking fails.
        bridgeHandler.invoke("{}");
    }

    @Override
    public void onAnyOrderTracking() {
    }
}
