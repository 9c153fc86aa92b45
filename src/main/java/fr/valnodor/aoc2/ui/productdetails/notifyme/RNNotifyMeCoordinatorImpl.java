/*
 * Ends the notify-me flow by finishing the activity of the given view model, using the navigation
 * helper inherited from AppCoordinatorImpl.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme;

import androidx.annotation.NonNull;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

public class RNNotifyMeCoordinatorImpl extends AppCoordinatorImpl implements RNNotifyMeCoordinator{
    private static String TAG = RNNotifyMeCoordinatorImpl.class.getCanonicalName();

    @Override
    public void onNotifyMeEnded(@NonNull BaseActivityViewModel baseActivityViewModel) {
        // The view model identifies which activity finishCurrentActivity closes.
        finishCurrentActivity(baseActivityViewModel);
    }
}
