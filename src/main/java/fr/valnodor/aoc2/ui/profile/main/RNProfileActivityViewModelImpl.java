/*
 * Backs the React Native account home screen ("account.main") by turning bridge requests into
 * navigation and account actions. push picks one path per destination: a direct route, a
 * login-gated route, the booking browser with the user's details appended to its URL, a native
 * screen, or an address fetch whose result pushes the route later. performAction handles logout
 * and tab bar visibility, and the logout and address results come back through the callback
 * methods implemented here. State shared across calls: bridgeHandler holds the latest bridge
 * callback, routeName links push to the address result, and user is captured in onViewReady for
 * getRNData.
 */
package fr.valnodor.aoc2.ui.profile.main;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressData;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.basket.BasketViewModel;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse;
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData;
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository;
import fr.valnodor.aoc2.data.newstores.local.BooxieClientData;
import fr.valnodor.aoc2.data.newstores.local.ClientData;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseBottomNavigationActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton;
import fr.valnodor.aoc2.ui.base.activity.ShowNavBar;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl;
import fr.valnodor.aoc2.ui.store.main.FromScreen;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class RNProfileActivityViewModelImpl extends RNBaseBottomNavigationActivityViewModelImpl<RNProfileCoordinatorImpl> implements RNProfileActivityViewModel, RNAccountSettingsRepository.FetchUserAddressesCallBack, SFCCLogoutRepository.LogoutUserCallBack {

    private static final String TAG = "RNProfileActivityViewModelImpl";

    private final UserViewModelImpl userViewModel;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final RNAccountSettingsRepository rnAccountSettingsRepository;
    private final SFCCLogoutRepository SFCCLogoutRepository;
    /**
     * Set only by the GDPR branch of push, just before the address fetch, and read later by
     * onFetchingUserAddressesSuccessful to know which route to push.
     */
    private String routeName;
    /**
     * Snapshot taken in onViewReady. It stays null if the user live data has no value at that
     * moment.
     */
    private User user;
    /**
     * Updated with postValue, so performAction may change it from a background thread; observers
     * then receive the value on the main thread.
     */
    MutableLiveData<Boolean> showNavBar = new MutableLiveData<>();

    public RNProfileActivityViewModelImpl(Application application,
                                          RNProfileCoordinatorImpl coordinator,
                                          SettingsConfigurationRepository settingsConfigurationRepository,
                                          SiteConfigurationRepository siteConfigurationRepository,
                                          UserViewModelImpl userViewModel,
                                          Aoc2SharedPreferences aoc2SharedPreferences,
                                          RNAccountSettingsRepository rnAccountSettingsRepository,
                                          SFCCLogoutRepository SFCCLogoutRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.userViewModel = userViewModel;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        this.SFCCLogoutRepository = SFCCLogoutRepository;
    }

    @Override
    public void push(String destination, String data, Callback bridgeCallback) {
        Gson gson = new Gson();
        // The callback is stored before any branch runs, so it is kept even for destinations that
        // never invoke it.
        this.bridgeHandler = bridgeCallback;
        if (RNProfileCoordinatorImpl.ACCOUNT_SETTINGS.equals(destination)) {
            // Outside the Middle East market, account settings require a login and the incoming
            // data is dropped (null is passed). Inside it, the route is pushed directly with its
            // data.
            if (!MarketConfig.isMiddleEastMarket()) {
                coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), destination, null);
            } else {
                coordinator.pushReactNativeRoute(destination, data);
            }
        } else if (RNProfileCoordinatorImpl.LOGIN_ACTIVITY_KEY.equals(destination)) {
            coordinator.pushReactNativeRoute(destination, data);
        } else if (RNProfileCoordinatorImpl.LOYALTY_PROGRAM_ACTIVITY_KEY.equals(destination)) {
            coordinator.pushReactNativeRoute(destination, data);
        } else if (RNCheckoutCoordinatorImpl.INTERNAL_BROWSER_KEY.equals(destination)) {
            InternalBrowserData internalBrowserData = gson.fromJson(data, InternalBrowserData.class);
            // The PDF check runs on the raw data before the parsed type is looked at, so PDF links
            // always go to the base push.
            if (isRedirectionToPdfFile(destination, data)) {
                super.push(destination, data, bridgeCallback);
            } else if ("booking".equals(internalBrowserData.getType())) {
                User user = userViewModel.getUser();
                // With no user, param stays empty and the booking URL is passed on unchanged.
                String param = "";
                if (user != null) {
                    ClientData clientData = new ClientData(
                            user.getEmail(),
                            user.getFirstName(),
                            user.getLastName(),
                            user.getPhoneMobile()
                    );
                    BooxieClientData booxieClientData = new BooxieClientData(clientData);
                    String clientDataJson = gson.toJson(booxieClientData);
                    // Base64.NO_WRAP keeps the output on one line, and the value is
                    // percent-encoded before it goes into the URL.
                    String clientDataJsonB64 = Base64.encodeToString(clientDataJson.getBytes(),
                            Base64.NO_WRAP);
                    param = "?user=" + Uri.encode(clientDataJsonB64);
                }
                String newUrl = internalBrowserData.getUrl() + param;
                internalBrowserData.setUrl(newUrl);
                coordinator.goToBookingScreen(aoc2SharedPreferences.isUserLoggedIn(), gson.toJson(internalBrowserData));
            } else {
                // The data is rebuilt from the parsed object, so only the fields that Gson maps
                // onto InternalBrowserData reach the route.
                coordinator.pushReactNativeRoute(destination, gson.toJson(internalBrowserData));
            }
        } else if (RNProfileCoordinatorImpl.PURCHASE_HISTORY_ACTIVITY_KEY.equals(destination)) {
            // Unlike account settings, these login-gated routes keep the caller's data.
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), destination, data);
        }else if (RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_COMMUNICATIONS.equals(destination)) {
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), destination, data);
        } else if (RNProfileCoordinatorImpl.RN_ACCOUNT_GDPR_KEY.equals(destination)) {
            // The wait overlay is shown before branching; on the null path below,
            // onFetchingUserAddressesAny is called by hand to hide it.
            showWaitBlack(true);
            String customerId = aoc2SharedPreferences.getCustomerId();
            if (customerId != null) {
                routeName = destination;
                // This object is the callback, so the result arrives in
                // onFetchingUserAddressesSuccessful or onFetchingUserAddressesFailed.
                rnAccountSettingsRepository.fetchUserAddresses(this, customerId, 0, 12, bridgeCallback);
            } else {
                // With no customer id the failure path runs at once, and the overlay shown above
                // is cleared here.
                onFetchingUserAddressesAny();
                onFetchingUserAddressesFailed(new Throwable("Null Customer ID"), bridgeCallback);
            }
        } else if (AppCoordinatorImpl.RN_WISH_LIST_ACTIVITY_KEY.equals(destination)) {
            ShowNavBar showNavBar = new ShowNavBar(false);//No TabBar
            // The caller's data is discarded and replaced by the serialized ShowNavBar(false)
            // before the login-gated push.
            data = gson.toJson(showNavBar);
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), destination, data);
        } else if ("account.cookies".equals(destination)) {
            // Cookies and the country picker open native screens through the coordinator instead
            // of a React Native route.
            coordinator.gotoCookieBanner(this, false);
        } else if (RNProfileCoordinatorImpl.ACCOUNT_COUNTRY_PICKER.equals(destination)) {
            coordinator.gotoCountryPicker(this, FromScreen.FROM_RN_PROFILE);
        } else {
            // Any other destination falls through here, where the coordinator turns
            // "account.store" into the native store details.
            coordinator.pushReactNativeRoute(destination, data);
        }
    }

    @Override
    public void onViewReady(String key) {
        // The user is captured here so that getRNData can send it under "customer".
        user = userViewModel.getUserLiveData().getValue();
        setRNViewBundle();
        basketViewModel.checkInitFirst();
        trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, null, null, null));
    }

    @Override
    public void performAction(String actionName, String params, Callback result) {
        bridgeHandler = result;
        // Action names that match none of the three cases are ignored.
        if (actionName.equals(RNActionNames.ACCOUNT_LOGOUT.getActionName())) {
            Aoc2Log.d(TAG, "in perform action -- ACCOUNT_LOGOUT");
            // Logout runs through the repository callbacks below, while the offers count is reset
            // and sent to React Native at once, before the logout result is known.
            SFCCLogoutRepository.logoutUser(this, result);

            //Reset notification counter
            aoc2SharedPreferences.setOffersCount(0);

            ReactNativeInstanceManagerSingleton
                    .Companion
                    .getInstance()
                    .emitReactEvent(new RNEventEmitterData("setOffersCount", 0));

        } else if (actionName.equals(RNActionNames.SHOW_TABBAR.getActionName())) {
            showNavBar.postValue(true);
        } else if (actionName.equals(RNActionNames.HIDE_TABBAR.getActionName())) {
            showNavBar.postValue(false);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back from the account screen always leads to the home card.
        coordinator.gotoHomeCard(this, false);
    }

    @Override
    protected String getRNScreenName() {
        return "account.main";
    }

    @Override
    protected Object getRNData() {
        // If user is null, "customer" is still present in the map, with a null value.
        Map<String, Object> data = new HashMap<>();
        data.put("customer", user);
        return data;
    }

    @Override
    protected void onUserChanged(User user) {
        super.onUserChanged(user);
        // consumeNextScreenData is called on every user change, before the login check; the
        // pending screen is pushed only when the user is logged in and one was set.
        NextScreenData nextScreenData = coordinator.consumeNextScreenData();
        if (aoc2SharedPreferences.isUserLoggedIn() && nextScreenData != null) {
            coordinator.pushReactNativeRoute(nextScreenData.getName(), nextScreenData.getParams());
        }
    }

    @Override
    public void onFetchingUserAddressesAny() {
        showWaitBlack(false);
    }

    @Override
    public void onFetchingUserAddressesSuccessful(UserAddresses userAddresses, Callback bridgeHandlerCallback) {
        Gson gson = new Gson();
        RNUserAddressData rnUserAddressData = new RNUserAddressData();
        rnUserAddressData.setScope("my_account");
        // When the response has no data, React Native receives only the "my_account" scope, with
        // no address.
        if (userAddresses.getData() != null) {
            rnUserAddressData.setAddress(gson.toJson(userAddresses.getContactAddress()));
        }

        // Uses the routeName saved by push, which is the GDPR destination.
        coordinator.pushReactNativeRoute(routeName, gson.toJson(rnUserAddressData));
    }

    @Override
    public void onFetchingUserAddressesFailed(Throwable e, Callback bridgeHandlerCallback) {
        // Failure only logs and shows a toast; the bridge callback passed in is not invoked.
        Aoc2Log.e(TAG, e.getMessage());
        showToast("Failed Fetching User Addresses");
    }

    @Override
    public void onLogoutUserCompleted() {
        Aoc2Log.d(TAG, "ACCOUNT_LOGOUT, onComplete");
        // Clears the user and wishlist, then pushes the stored offers count, which performAction
        // has already set to 0.
        userViewModel.clearUserAndWishlist();
        userViewModel.resetBatchUserId();
        super.updateOffersCount(aoc2SharedPreferences.getOffersCount());
        // This local basket view model comes from Koin and hides the inherited basketViewModel
        // field used in onViewReady.
        BasketViewModel basketViewModel = KoinJavaComponent.<BasketViewModel>inject(BasketViewModelImpl.class).getValue();
        basketViewModel.refreshBasketAfterLogout();
    }


    @Override
    public void onLogoutUserSuccessful(AuthGuestResponse authGuestResponse, Callback bridgeHandlerCallback) {
        Aoc2Log.d(TAG, "ACCOUNT_LOGOUT, onNext - all success = " + authGuestResponse);
        Gson gson = new Gson();
        // The React Native caller gets the guest auth response as JSON, but only if a callback was
        // supplied.
        if ((bridgeHandlerCallback != null)) {
            bridgeHandlerCallback.invoke(gson.toJson(authGuestResponse));
        }
    }

    @Override
    public void onLogoutUserFailed(Throwable issue, Callback bridgeHandlerCallback) {
        // Logout failure is only logged; the bridge callback is never invoked, so the React Native
        // side gets no reply.
        Aoc2Log.d(TAG, "ACCOUNT_LOGOUT, onError, trying to logout:" + issue.getMessage());
    }
}
