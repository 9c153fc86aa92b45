/*
 * Answers two actions of the shipping address React Native screen: loading the customer's
 * addresses and setting one of them on the remote basket. performAction shows the wait overlay and
 * starts a repository call, handing it the bridge callback. The repository answers through the
 * success or failure method, which invokes that callback with JSON or with an error built by
 * toRnError, and through the Any method, which hides the overlay. pop hands the exit to the
 * checkout coordinator.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;

import java.util.Map;

import retrofit2.HttpException;

/**
 * Shipping address step of the old checkout: React Native lists the customer's addresses and sets
 * the chosen one on the basket; an address the shop refuses comes back as an error.
 */
public class RNShippingAddressesActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements RNAccountSettingsRepository.FetchUserAddressesCallBack, RNShippingAddressesRepositoryImpl.ShippingAddressesCallback {

    private final RNAccountSettingsRepository rnAccountSettingsRepository;
    private final RNShippingAddressesRepositoryImpl rnShippingAddressesRepository;

    public RNShippingAddressesActivityViewModelImpl(Application application, RNCheckoutCoordinatorImpl coordinator,
                                                    RNAccountSettingsRepository rnAccountSettingsRepository,
                                                    RNShippingAddressesRepositoryImpl rnShippingAddressesRepository,
                                                    SettingsConfigurationRepository settingsConfigurationRepository,
                                                    BusinessServiceShipFromStoreRepository businessServiceShipFromStoreRepository,
                                                    SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        this.rnShippingAddressesRepository = rnShippingAddressesRepository;
    }

    @Override
    public void onViewReady(String params) {
        // The incoming params are not used; the view is built by setRNViewBundle alone.
        setRNViewBundle();
    }

    @Override
    protected String getRNScreenName() {
        return RNCheckoutCoordinatorImpl.SHIPPING_ADDRESSES_SCREEN;
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        bridgeHandler = callback;
        String customerId = aoc2SharedPreferences.getCustomerId();
        // Loading needs a stored customer id and setting needs a remote basket; an action that
        // fails its condition, or an unknown action, starts nothing and never invokes the
        // callback, so the React Native side gets no answer.
        if (RNActionNames.LOAD_ADDRESSES.getActionName().equals(actionName) && customerId != null) {
            showWaitBlack(true);
            rnAccountSettingsRepository.fetchUserAddresses(this, customerId, 0, 200, callback);
        } else if (RNActionNames.SET_SHIPPING_ADDRESS.getActionName().equals(actionName)
                && basketViewModel != null && basketViewModel.getRemoteBasket() != null) {
            // Params is a flat JSON object of strings and only c_addressid is read, e.g.
            // {"c_addressid":"a1"} sets address a1 on the current basket id.
            Map<String, String> map = new Gson().fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            showWaitBlack(true);
            rnShippingAddressesRepository.setShippingAddresses(this, basketViewModel.getRemoteBasket().getBasketId(),
                    map.get("c_addressid"), true, callback);
        }
    }

    @Override
    public void pop() {
        coordinator.onShippingAddressesEnded(this);
    }

    @Override
    public void onFetchingUserAddressesSuccessful(UserAddresses userAddresses, Callback bridgeHandlerCallback) {
        // A null address list is sent as the empty JSON array "[]", so the screen never receives
        // JSON null for a missing list.
        bridgeHandlerCallback.invoke(userAddresses.getData() != null ? new Gson().toJson(userAddresses.getData()) : "[]");
    }

    @Override
    public void onFetchingUserAddressesFailed(Throwable error, Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(toRnError(error));
    }

    @Override
    public void onFetchingUserAddressesAny() {
        showWaitBlack(false);
    }

    @Override
    public void onSettingShipmentAddressSuccessful(Callback bridgeHandlerCallback) {
        // No basket comes with this callback, so the answer is the basket the basket view model
        // currently holds, serialised with Gson.
        bridgeHandlerCallback.invoke(new Gson().toJson(basketViewModel.getRemoteBasket()));
    }

    @Override
    public void onSettingShipmentAddressFailed(Throwable e, Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(toRnError(e));
    }

    @Override
    public void onSettingShipmentAddressAny() {
        showWaitBlack(false);
    }

    /**
     * An HTTP failure keeps its status code together with the fault's raw error string read from
     * the response body, e.g. a 400 response gives code 400 with that string. Any other throwable
     * becomes code 500 with its message, which may be null.
     */
    private String toRnError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            SfccHttpErrorFault fault = ErrorBodyReader.getErrorFault(httpException);
            return new RnError(httpException.code(), fault.getRawErrorString(fault), RnError.Type.NATIVE).toJson();
        }
        return new RnError(500, throwable.getMessage(), RnError.Type.NATIVE).toJson();
    }
}
