/*
 * Gives the inspiration coordinator type a concrete class built on the shared app coordinator. Its
 * one override, gotoInspiration, has an empty body, so calling it does nothing.
 */
package fr.valnodor.aoc2.ui.inspiration;

import android.app.Activity;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

public class InspirationCoordinatorImpl extends AppCoordinatorImpl implements InspirationCoordinator {

    private static final String TAG = InspirationCoordinatorImpl.class.getSimpleName();

    @Override
    public void gotoInspiration(BaseActivityViewModel viewModel, Activity activity) {
    }
}
