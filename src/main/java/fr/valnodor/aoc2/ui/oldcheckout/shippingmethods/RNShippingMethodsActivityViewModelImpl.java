/*
 * Answers the delivery React Native screen. Two actions change the remote basket, its shipping
 * method and its country, and two routes open native pickers with the basket's variant ids. Both
 * actions need a remote basket id and each shows the wait overlay. On success the returned basket
 * replaces the one in the basket view model before it is sent back as JSON. The shipping method
 * result answers through the stored bridgeHandler, the country result through the callback the
 * repository hands back.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingmethods;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.BusinessServiceShipFromStoreRepository;

import java.util.Map;

import retrofit2.HttpException;

/**
 * Delivery step of the old checkout: React Native picks the shipping method and the country, and
 * opens the store or pick-up point choice.
 */
public class RNShippingMethodsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements RNShippingMethodsRepository.ShippingMethodsCallback, RNShippingMethodsRepository.ShippingMethodsUpdateCountryCallback {

    private final BasketViewModelImpl basketViewModel;
    private final RNShippingMethodsRepository rnShippingMethodsRepository;

    public RNShippingMethodsActivityViewModelImpl(Application application, RNCheckoutCoordinatorImpl coordinator,
                                                  BasketViewModelImpl basketViewModel,
                                                  RNShippingMethodsRepository rnShippingMethodsRepository,
                                                  BusinessServiceShipFromStoreRepository businessServiceShipFromStoreRepository,
                                                  StoresRepository storesRepository,
                                                  SettingsConfigurationRepository settingsConfigurationRepository,
                                                  SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.basketViewModel = basketViewModel;
        this.rnShippingMethodsRepository = rnShippingMethodsRepository;
    }

    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
    }

    @Override
    protected Object getRNData() {
        // The current remote basket, possibly null, is the data given to the React Native screen.
        return basketViewModel.getRemoteBasket();
    }

    @Override
    protected String getRNScreenName() {
        return RNCheckoutCoordinatorImpl.SHIPPING_METHODS_SCREEN;
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // setShippingMethod is given no callback, so its success and failure answer through this
        // field; if another action arrives before that result, the result goes to the newer
        // callback.
        bridgeHandler = callback;
        String basketId = basketViewModel.getRemoteBasket() != null ? basketViewModel.getRemoteBasket().getBasketId() : null;
        // Without a basket id no action runs and the callback is never invoked.
        if (basketId == null) {
            return;
        }
        // Gson returns null for null params, hence the map checks below; e.g. {"countryCode":"FR"}
        // with UPDATE_COUNTRY sets country FR on the basket.
        Map<String, String> map = new Gson().fromJson(params, new TypeToken<Map<String, String>>() {
        }.getType());
        if (RNActionNames.SET_SHIPPING_METHOD.getActionName().equals(actionName) && map != null) {
            showWaitBlack(true);
            rnShippingMethodsRepository.setShippingMethod(this, basketId, map.get("shippingMethodId"));
        } else if (RNActionNames.UPDATE_COUNTRY.getActionName().equals(actionName) && map != null) {
            showWaitBlack(true);
            rnShippingMethodsRepository.updateShippingMethodCountry(this, basketId, map.get("countryCode"), callback);
        }
    }

    @Override
    public void push(String routeName, String params, Callback callback) {
        Map<String, String> map = params != null ? new Gson().fromJson(params, new TypeToken<Map<String, String>>() {
        }.getType()) : null;
        // The basket's variant ids are joined with commas, e.g. [v1, v2] gives "v1,v2".
        String variantIds = String.join(",", basketViewModel.getRemoteBasketVariantIdsList());
        if (RNCheckoutCoordinatorImpl.CLICK_AND_COLLECT_SCREEN.equals(routeName)) {
            // storeId is passed only when params held one, otherwise null.
            coordinator.onChooseClickAndCollectStoreClicked(variantIds, map != null ? map.get("storeId") : null);
        } else if (RNCheckoutCoordinatorImpl.COLLECTION_POINT_SCREEN.equals(routeName)) {
            coordinator.onChooseCollectionPointClicked(variantIds);
        } else {
            // Any other route falls back to the base navigation.
            super.push(routeName, params, callback);
        }
    }

    @Override
    public void pop() {
        coordinator.onShippingMethodsEnded(this);
    }

    @Override
    public void onSettingShipmentMethodsSuccessful(RemoteBasket remoteBasket) {
        // The basket view model is updated before answering, so the basket it holds matches what
        // the screen receives.
        basketViewModel.updateRemoteBasket(remoteBasket);
        bridgeHandler.invoke(new Gson().toJson(remoteBasket));
    }

    @Override
    public void onSettingShipmentMethodsFailed(Throwable throwable) {
        bridgeHandler.invoke(toRnError(throwable));
    }

    @Override
    public void onAnySettingShipmentMethods() {
        showWaitBlack(false);
    }

    @Override
    public void onShipmentMethodsUpdateCountrySuccessful(RemoteBasket remoteBasket, Callback reactBridgeHandler) {
        basketViewModel.updateRemoteBasket(remoteBasket);
        reactBridgeHandler.invoke(new Gson().toJson(remoteBasket));
    }

    @Override
    public void onShipmentMethodsUpdateCountryFailed(Throwable e, Callback reactBridgeHandler) {
        reactBridgeHandler.invoke(toRnError(e));
    }

    @Override
    public void onAnyShipmentMethodsUpdateCountry() {
        showWaitBlack(false);
    }

    private String toRnError(Throwable throwable) {
        // Keeps the HTTP status code, e.g. 409 for a 409 response, and uses 500 for anything else.
        // Unlike the shipping address step, the response body is not read, only the throwable's
        // message.
        int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : 500;
        return new RnError(code, throwable.getMessage(), RnError.Type.NATIVE).toJson();
    }
}
