/*
 * Callbacks for store-list fragments; BaseStoreFragmentImpl gives empty defaults except
 * showSearchMessage, which toggles the search container.
 */
package fr.valnodor.aoc2.ui.base.fragment.store;

import android.location.Location;

public interface BaseStoreFragment {
    void onLoadMoreClicked();
    void searchLocationStores(Location mLocation);
    void onPermissionChecked();
    void onRefreshCurrentLocation();
    void showSearchMessage(boolean value);
    void showWaitInFragment(Boolean visibility);
}
