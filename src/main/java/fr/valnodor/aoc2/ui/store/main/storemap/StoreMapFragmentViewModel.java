/*
 * Contract for the store map view model: a title-derived text, an observable address, and entry
 * points for a location search and for loading more stores.
 */
package fr.valnodor.aoc2.ui.store.main.storemap;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModel;

public interface StoreMapFragmentViewModel extends BaseFragmentViewModel {

    /**
     * Get the wording to put on the top of the screen.
     */
    LiveData<String> getText();

    void setIndex(String index);

    LiveData<String> getObservableAddress();


    @Override
    void onViewReady();

    void searchLocationStores(Location location);

    void onLoadMoreClicked();
}
