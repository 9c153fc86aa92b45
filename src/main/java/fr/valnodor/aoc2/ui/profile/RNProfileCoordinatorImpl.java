/*
 * Maps the route keys used by the React Native account screens to native activity classes, each
 * with a tracking JSON, and routes pushes made from the profile screen. The registrations sit in
 * an instance initializer, so they run for each instance after the AppCoordinatorImpl constructor
 * returns. The profile view model calls pushReactNativeRoute and, after a login, reads the pending
 * screen held in nextScreenData through consumeNextScreenData.
 */
package fr.valnodor.aoc2.ui.profile;

import android.app.Activity;

import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.ui.account.login.LoginActivity;
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivity;
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword.RNProfileUpdatePasswordActivity;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.loyaltyPoints.RNLoyaltyPointsActivity;
import fr.valnodor.aoc2.ui.loyaltyprogram.main.RNLoyaltyProgramActivity;
import fr.valnodor.aoc2.ui.loyaltyprogramWebView.RNLoyaltyProgramWebViewActivity;
import fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivity;
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivity;
import fr.valnodor.aoc2.ui.store.main.FromScreen;

public class RNProfileCoordinatorImpl extends AppCoordinatorImpl {

    public static String LOGIN_ACTIVITY_KEY = "account.login";
    /**
     * ACCOUNT_COUNTRY_PICKER is not registered below; the profile view model sends this key to
     * gotoCountryPicker instead of pushing it as a route.
     */
    public static String ACCOUNT_COUNTRY_PICKER = "account.countryPicker";
    public static String ACCOUNT_SETTINGS = "account.settings";
    public static String LOYALTY_PROGRAM_ACTIVITY_KEY = "account.loyaltyProgram";
    public static String PURCHASE_HISTORY_ACTIVITY_KEY = "account.history";
    private static final String ACCOUNT_SETTINGS_PROFILE_PASSWORD = "account.password";
    public static String MY_OFFERS_ACTIVITY_KEY = "account.offers";
    public static String LOYALTY_POINTS_WEBVIEW_KEY = "account.gdprPointsWebView";
    public static String LOYALTY_PROGRAM_WEB_VIEW_ACTIVITY_KEY = "account.loyaltyProgramWebView";
    /**
     * Tracking payload shared by every registered screen except login: its pageID is empty, while
     * the login entry carries pageID "identification".
     */
    public static final String ACCOUNT_TRACKING_PARAMS = "{\"pageID\": \"\", \"template\": \"my account\" }";

    {
        register(LOGIN_ACTIVITY_KEY, new ActivityParams(LoginActivity.class, "{\"pageID\": \"identification\", \"template\": \"my account\" }"));
        register(LOYALTY_PROGRAM_ACTIVITY_KEY, new ActivityParams(RNLoyaltyProgramActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(ACCOUNT_SETTINGS, new ActivityParams(RNAccountSettingsActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(PURCHASE_HISTORY_ACTIVITY_KEY, new ActivityParams(RNPurchaseHistoryActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(ACCOUNT_SETTINGS_PROFILE_PASSWORD, new ActivityParams(RNProfileUpdatePasswordActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(MY_OFFERS_ACTIVITY_KEY, new ActivityParams(MyOffersActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(LOYALTY_POINTS_WEBVIEW_KEY, new ActivityParams(RNLoyaltyPointsActivity.class, ACCOUNT_TRACKING_PARAMS));
        register(LOYALTY_PROGRAM_WEB_VIEW_ACTIVITY_KEY, new ActivityParams(RNLoyaltyProgramWebViewActivity.class, ACCOUNT_TRACKING_PARAMS));
        // Each coordinator starts with its own fresh NextScreenData; the profile view model pushes
        // the name and params it holds once the user is logged in.
        nextScreenData = new NextScreenData();
    }

    /**
     * Left empty, so a request to go to the profile does nothing while this coordinator handles
     * navigation.
     */
    @Override
    public void gotoProfile(BaseActivityViewModel viewModel, Activity activity) {
        // Overrides it as already in this profile screen
    }

    @Override
    public void pushReactNativeRoute(String routeName, String params) {
        // Only "account.store" is handled here: it opens the native store details with null for
        // both first arguments and FROM_RN_PROFILE as the origin. Every other route, with its
        // params, goes to the base coordinator.
        if ("account.store".equals(routeName)) {
            gotoStoreDetails(null, null, FromScreen.FROM_RN_PROFILE);
        } else {
            super.pushReactNativeRoute(routeName, params);
        }
    }
}
