package fr.valnodor.aoc2.ui.profile.main;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

/**
 * Profile view model contract; routing decisions start from onViewReady.
 */
interface RNProfileActivityViewModel extends BaseBottomNavigationActivityViewModel {

    /**
     *  The ViewModel should override this method, to perform different actions,
     * like to go to ReactNative, or to go to a native android activity
     **/
    @Override
    public void onViewReady(String fragTagName);
}
