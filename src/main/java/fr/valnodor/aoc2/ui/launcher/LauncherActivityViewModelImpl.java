/*
 * Drives app launch. onViewReady stores the deep link and fetches remote config. If the fetch
 * succeeds, the SDK is started with the fetched base URL and the stored market is checked. That
 * check either logs the user out first or goes straight to the deep-link redirect. If the fetch
 * fails, the splash flag is released, config is marked not loaded and a retry dialog is shown;
 * confirming that dialog fetches again. Both logout completion and logout failure end in the same
 * redirect, so the launch proceeds either way.
 */
package fr.valnodor.aoc2.ui.launcher;

import android.app.Application;

import com.facebook.react.bridge.Callback;

import fr.valnodor.aoc2.app.ValnodorApp;
import fr.valnodor.aoc2.data.basket.BasketViewModel;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse;
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.java.KoinJavaComponent;

public class LauncherActivityViewModelImpl extends BaseActivityViewModelImpl<AppCoordinatorImpl>
        implements BaseActivityViewModel, SFCCLogoutRepository.LogoutUserCallBack {

    /**
     * Starts true; in this class it is set to false only when the remote config fetch fails.
     */
    private final MutableStateFlow<Boolean> _maintainSystemSplashScreen = StateFlowKt.MutableStateFlow(
            true
    );
    /**
     * Read-only view of the splash flag for observers, backed by the mutable flow above.
     */
    StateFlow<Boolean> maintainSystemSplashScreen =
            FlowKt.asStateFlow(_maintainSystemSplashScreen);
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final UserViewModelImpl userViewModel;
    private final MarketConfig marketConfig;
    /**
     * Null until onViewReady runs; handleRedirection passes it to the coordinator, so redirection
     * must follow onViewReady.
     */
    private String deepLinkData;
    private final SFCCLogoutRepository SFCCLogoutRepository;
    private static final String TAG = LauncherActivityViewModelImpl.class.getSimpleName();

    public LauncherActivityViewModelImpl(
            Application application,
            UserViewModelImpl userViewModel,
            SFCCLogoutRepository SFCCLogoutRepository,
            AppCoordinatorImpl rnCoordinator,
            MarketConfig marketConfig,
            Aoc2SharedPreferences aoc2SharedPreferences) {
        super(application, rnCoordinator);
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.userViewModel = userViewModel;
        this.marketConfig = marketConfig;
        this.SFCCLogoutRepository = SFCCLogoutRepository;
    }

    @Override
    public void onViewReady(String deepLinkData) {
        super.onViewReady();
        this.deepLinkData = deepLinkData;
        initiateFetchingRemoteConfigData();
    }

    /**
     * Package-private so both onViewReady and the retry dialog handler can restart the whole fetch
     * sequence.
     */
    void initiateFetchingRemoteConfigData() {
        RemoteConfigSingleton.getInstance().fetchRemoteConfig(new RemoteConfigCallback() {
            @Override
            public void onRemoteConfigFetched() {
                // The SDK is initialised with the fetched base URL before the market check, so any
                // redirect happens after it is set up.
                ValnodorApp.instance.initAkamaiSdk(
                        RemoteConfigSingleton.getInstance().baseUrl);
                checkMarketAvailability();
            }

            @Override
            public void onRemoteConfigFailed(Exception e) {
                // Clears the splash flag before the retry dialog is shown.
                _maintainSystemSplashScreen.setValue(false);
                Aoc2Log.e(TAG, "Failed fetching remote config");
                // networkStateViewModel may be unset here, so the not-loaded signal is posted only
                // when it exists.
                if (networkStateViewModel != null) {
                    networkStateViewModel.isAllConfigLoaded().postValue(false);
                }
                showRetryDialog();
            }
        }, marketConfig);
    }

    private void checkMarketAvailability() {
        // Three cases. No stored market: redirect now. Market stored and one-app country enabled:
        // redirect now. Market stored but not enabled: log out, and the logout callbacks perform
        // the redirect.
        if (aoc2SharedPreferences.getMarket() != null) {
            //checking if the App is 1app and its country enabled
            if (!aoc2SharedPreferences.isOneAppCountryEnabled()) {
                // Passes this instance as the logout callback, with null as the second argument.
                SFCCLogoutRepository.logoutUser(this, null);
            } else {
                handleRedirection();
            }
        } else {
            handleRedirection();
        }
    }

    @Override
    public void onDialogPositive(Object data) {
        // The retry dialog's positive button reruns the remote config fetch; any other dialog gets
        // the base class handling.
        if (data == "noNetworkDialog") {
            initiateFetchingRemoteConfigData();
        } else {
            super.onDialogPositive(data);
        }
    }

    private void handleRedirection() {
        coordinator.goToDeeplinkActivity(this, deepLinkData);
    }

    @Override
    public void onLogoutUserCompleted() {
        // Marks the next launch as a first launch after the forced logout.
        aoc2SharedPreferences.setFirstTimeLaunch(true);
        if (userViewModel != null) {
            userViewModel.clearUserAndWishlist();
            userViewModel.resetBatchUserId();
        }
        // The basket view model is looked up through Koin by its implementation class and
        // refreshed for the logged-out state.
        KoinJavaComponent.<BasketViewModel>inject(BasketViewModelImpl.class).getValue().refreshBasketAfterLogout();
        handleRedirection();
    }

    @Override
    public void onLogoutUserSuccessful(AuthGuestResponse response, Callback callback) {
    }

    @Override
    public void onLogoutUserFailed(Throwable throwable, Callback callback) {
        // Logs the failure and still redirects, so the launch goes on even when logout fails.
        Aoc2Log.d(TAG, "Logout from Launcher activity, onError, trying to logout:" + throwable.getMessage());
        handleRedirection();
    }
}
