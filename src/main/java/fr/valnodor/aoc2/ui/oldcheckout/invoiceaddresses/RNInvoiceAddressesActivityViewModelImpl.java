/*
 * Serves the invoice-address screen of checkout: loading the customer's saved addresses, deleting
 * one, and choosing one as the basket's billing address. push sends the address form to the
 * checkout coordinator, and performAction dispatches the other bridge actions to
 * RNAccountSettingsRepository, passing itself and the bridge callback. Results come back through
 * the callback methods below, which answer the bridge callback they are given and hide the loader
 * for loads and deletes. Failures become a log line plus a toast, or an RnError.
 */
package fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressId;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.store.main.FromScreen;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.Map;

import retrofit2.HttpException;

public class RNInvoiceAddressesActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements RNInvoiceAddressesActivityViewModel
        , RNAccountSettingsRepository.FetchUserAddressesCallBack
        , RNAccountSettingsRepository.DeleteUserAddressCallBack
        , RNAccountSettingsRepository.SetUserInvoiceAddressesCallBack {

    private final static String TAG = RNInvoiceAddressesActivityViewModelImpl.class.getSimpleName();

    private final RNAccountSettingsRepository rnAccountSettingsRepository;


    public RNInvoiceAddressesActivityViewModelImpl(
            Application application
            , RNCheckoutCoordinatorImpl coordinator
            , RNAccountSettingsRepository rnAccountSettingsRepository
            , SettingsConfigurationRepository settingsConfigurationRepository
            , SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);

        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        Aoc2Log.d(TAG, "in RNInvoiceAddressesActivityViewModelImpl");
    }

    @Override
    public void push(String screenName, String params, Callback bridgeHandlerCallback) {
        // The address form is opened natively through the coordinator, flagged as coming from
        // billing; every other screen name takes the base class route. A null screenName throws
        // here.
        if (screenName.equals("account.settings.addressForm")) {
            coordinator.onAddressFormClicked(params, FromScreen.FROM_BILLING);

        } else {
            super.push(screenName, params, bridgeHandlerCallback);
        }
    }

    @Override
    public void performAction(String name, String params, Callback bridgeHandlerCallback) {
        this.bridgeHandler = bridgeHandlerCallback;

        final Gson gson = new Gson();

        // Read for every action, though only loading and deleting use it; a null id makes those
        // two fail before any request is sent.
        String customerId = aoc2SharedPreferences.getCustomerId();

        /******************/
        /* Addresses List */
        /******************/
        if (RNActionNames.LOAD_ADDRESSES.getActionName().equals(name)) {
            if (customerId != null) {
                showWaitBlack(true);
                // The bridge callback is handed to the repository, and the result methods answer
                // through the callback they receive rather than the stored field.
                rnAccountSettingsRepository.fetchUserAddresses(this, customerId, 0, 200, bridgeHandlerCallback);
            } else {
                // No loader was shown on this path, and the failure handler only logs and shows a
                // toast, so the bridge callback is not invoked.
                onFetchingUserAddressesFailed(new Throwable("Null Customer ID"), bridgeHandlerCallback);
            }

            /******************/
            /* Delete Address */
            /******************/
        } else if (RNActionNames.DELETE_ADDRESS.getActionName().equals(name)) {
            if (customerId != null) {
                showWaitBlack(true);
                RNUserAddressId rnUserAddressId = gson.fromJson(params, RNUserAddressId.class);
                rnAccountSettingsRepository.deleteUserAddress(this, customerId, rnUserAddressId.getAddressId(), bridgeHandlerCallback);
            } else {
                onDeleteUserAddressFailed(new Throwable("Null Customer ID"), bridgeHandlerCallback);
            }

            /**********************/
            /* Set Invoice Adress */
            /**********************/
        } else if (RNActionNames.SET_BILLING_ADDRESS.getActionName().equals(name)) {
            // Only the basket itself is checked here; its id is passed on even if null.
            if (basketViewModel != null && basketViewModel.getRemoteBasket() != null) {
                // The params object is read as a string map and only its c_addressid entry is
                // used; a missing entry sends a null id.
                Map<String, String> map = gson.fromJson(params, new TypeToken<Map<String, String>>() {
                }.getType());
                rnAccountSettingsRepository.setUserInvoiceAddress(this, basketViewModel.getRemoteBasket().getBasketId(), map.get("c_addressid"), bridgeHandlerCallback);
            } else {
                // A plain Throwable is not an HttpException, so this failure is only logged and
                // the bridge receives no answer.
                onSettingUserInvoiceAddressFailed(new Throwable("Null Remote Basket"), bridgeHandlerCallback);
            }

        }
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.paymentMethods.invoiceAddresses";
    }

    @Override
    public void pop() {
        coordinator.onInvoiceAddressesEnded(this);
    }

    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
    }

    @Override
    public void onFetchingUserAddressesAny() {
        // Runs after the fetch ends either way and hides the loader shown in performAction.
        showWaitBlack(false);
    }

    @Override
    public void onFetchingUserAddressesSuccessful(UserAddresses userAddresses, Callback bridgeHandlerCallback) {
        // A null bridge callback drops the result. Null address data is sent as an empty JSON
        // array, so the bridge always gets a list.
        if (bridgeHandlerCallback != null) {
            Gson gson = new Gson();
            if (userAddresses.getData() != null) {
                bridgeHandlerCallback.invoke(gson.toJson(userAddresses.getData()));

            } else {
                bridgeHandlerCallback.invoke("[]");
            }
        }
    }

    @Override
    public void onFetchingUserAddressesFailed(Throwable t, Callback bridgeHandlerCallback) {
        // The bridge callback is not invoked on failure; the user sees a toast and the bridge side
        // gets no reply.
        Aoc2Log.e(TAG, t.getMessage());
        showToast("Failed Fetching User Addresses");
    }

    @Override
    public void onDeleteUserAddressAny() {
        showWaitBlack(false);
    }

    @Override
    public void onDeleteUserAddressSuccess(Callback bridgeHandlerCallback) {
        // Success carries no payload, so an empty string just signals completion.
        bridgeHandlerCallback.invoke("");
    }

    @Override
    public void onDeleteUserAddressFailed(Throwable t, Callback bridgeHandlerCallback) {
        Aoc2Log.e(TAG, t.getMessage());
        showToast("Failed Deleting User Address");
    }

    @Override
    public void onSettingUserInvoiceAddressAny() {}

    @Override
    public void onSettingUserInvoiceAddressSuccessful(String item, Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(item);
    }

    @Override
    public void onSettingUserInvoiceAddressFailed(Throwable t, Callback bridgeHandlerCallback) {
        Aoc2Log.e(TAG, t.getMessage());
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // For HTTP errors the response body is read into an SfccHttpErrorFault, and its raw
            // error string goes to the bridge with the status code; other errors are only logged.
            SfccHttpErrorFault sfccHttpErrorFault = ErrorBodyReader.getErrorFault(httpException);
            bridgeHandlerCallback.invoke(new RnError(
                    ((retrofit2.HttpException) t).code(),
                    sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault), RnError.Type.NATIVE).toJson());
        }
    }
}
