/*
 * Handles React Native navigation for the loyalty program. The constructor registers a single
 * route key, mapped to the conditions web-view activity. pushReactNativeRoute forwards only that
 * key to the base coordinator and silently ignores any other route.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram;

import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions.ConditionsWebViewActivity;

public class RNLoyaltyProgramCoordinatorImpl extends AppCoordinatorImpl {

    private static final String LOYALTY_PROGRAM_WEB_VIEW = "loyaltyprogram.webview";

    public RNLoyaltyProgramCoordinatorImpl() {
        register(LOYALTY_PROGRAM_WEB_VIEW, new ActivityParams(ConditionsWebViewActivity.class));
    }

    @Override
    public void pushReactNativeRoute(String routeName, String payload) {
        if (LOYALTY_PROGRAM_WEB_VIEW.equals(routeName)) {
            super.pushReactNativeRoute(routeName, payload);
        }
    }
}
