package fr.valnodor.aoc2.ui.base.activity;

import android.app.Activity;

/**
 * Interface of the view models of the screens with the bottom navigation bar
 */
public interface BaseBottomNavigationActivityViewModel extends BaseWithToolbarActivityViewModel {
    /**
     * Each click receives the current activity so the coordinator can navigate from it.
     */
    void onProfileBottomMenuItemClicked(Activity activity);

    void onInspirationBottomMenuItemClicked(Activity activity);

    void onHomeBottomMenuItemClicked(Activity activity);

    void onShopBottomMenuItemClicked(Activity activity);

    void onStoreBottomMenuItemClicked(Activity activity);

    void onWishListBottomMenuItemClicked(Activity activity);

    /**
     * Back on these screens goes to the home card instead of leaving.
     */
    void onBackPressed(Activity activity);
}
