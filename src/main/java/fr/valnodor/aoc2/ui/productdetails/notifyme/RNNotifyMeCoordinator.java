/*
 * Navigation contract for ending the notify-me screen, given the view model of the activity to
 * close.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme;

import androidx.annotation.NonNull;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

public interface RNNotifyMeCoordinator {
    void onNotifyMeEnded(@NonNull BaseActivityViewModel baseActivityViewModel);
}
