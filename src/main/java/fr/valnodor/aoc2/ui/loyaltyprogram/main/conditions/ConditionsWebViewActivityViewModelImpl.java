/*
 * Web-view view model for the conditions screen. It adds nothing to its base and uses the
 * loyalty-program coordinator type, the coordinator that registers this screen's activity.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions;

import android.app.Application;

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModelImpl;
import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl;

public class ConditionsWebViewActivityViewModelImpl extends BaseWebViewActivityViewModelImpl<RNLoyaltyProgramCoordinatorImpl> implements ConditionsWebViewActivityViewModel {

    public ConditionsWebViewActivityViewModelImpl(Application application, RNLoyaltyProgramCoordinatorImpl rnCoordinator) {
        super(application, rnCoordinator);
    }
}
