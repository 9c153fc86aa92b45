/*
 * Backs the account settings screen rendered by React Native. onViewReady sets the view bundle and
 * records analytics, and push sends navigation requests to the coordinator. On Middle East
 * markets, every route except the locale selector goes through a login request. onUserChanged then
 * reads any pending next-screen data from the coordinator and pushes that route once the user is
 * logged in.
 */
package fr.valnodor.aoc2.ui.accountsettings.main;

import android.app.Application;

import com.facebook.react.bridge.Callback;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

public class RNAccountSettingsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNAccountSettingsActivityViewModel {

    private static final String TAG = RNAccountSettingsActivityViewModelImpl.class.getSimpleName();

    public RNAccountSettingsActivityViewModelImpl(Application application, RNAccountSettingsCoordinatorImpl coordinator, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        Aoc2Log.d(TAG, "in RNAccountSettingsActivityViewModelImpl");
    }

    /**
     * Sets the React Native view bundle and tracks the screen for analytics.
     */
    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
        // Passes null for the third tree level, where the communication settings screen passes "my
        // parameters".
        trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, "settings", null, "settings"));
    }

    /**
     * Navigates to the given route; outside the locale selector, Middle East
     * markets require the user to be logged in first.
     * @param routeName is a name linked with a given task.
     * @param params a strings of JSON.
     * @param handler callback used to answer React Native
     */
    @Override
    public void push(String routeName,String params, Callback handler) {
        // Stores the callback in the base field used to answer React Native.
        bridgeHandler = handler;
        // The locale selector is pushed directly in every market, so it stays reachable without
        // logging in.
        if (!AppCoordinatorImpl.ACCOUNT_SETTINGS_LOCALE_SELECTOR.equals(routeName)) {
            if (MarketConfig.isMiddleEastMarket()) {
                // Gives the coordinator the current login state with the route and params, so it
                // can decide whether to ask for login first.
                coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(),routeName,params);
            } else {
                coordinator.pushReactNativeRoute(routeName,params);
            }
        } else {
            coordinator.pushReactNativeRoute(routeName,params);
        }
    }

    @Override
    protected void onUserChanged(User user) {
        super.onUserChanged(user);
        // Runs on every user change before the login check, so the data is read even when the user
        // is logged out.
        NextScreenData nextScreenData = coordinator.consumeNextScreenData();
        // Navigates only when the user is logged in and a route was pending; a null result means
        // there is no redirect to resume.
        if (aoc2SharedPreferences.isUserLoggedIn() && nextScreenData != null)
            coordinator.pushReactNativeRoute(nextScreenData.getName(),nextScreenData.getParams());
    }

    @Override
    protected String getRNScreenName() {
        // Screen key the base class uses for the React Native view.
        return "account.settings";
    }
}
