/*
 * Sits between the stores repository and StoreMapFragment. Once setMediators has run, non-null
 * repository store lists are reposted to storesList, which the fragment draws as markers. It then
 * calls mapFinishedDisplayingStores, which shows the map and ends the wait state. showMap is
 * hidden only on the first onMapReady, so the map stays hidden until stores have been drawn.
 */
package fr.valnodor.aoc2.ui.store.main.storemap;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class StoreMapFragmentViewModelImpl extends BaseStoreFragmentViewModelImpl implements StoreMapFragmentViewModel {
    MutableLiveData<String> mTitle;
    private final LiveData<String> mText;
    boolean displayLoadedStoresList;
    boolean isFirstTime;

    private final MediatorLiveData<List<LocalStore>> storesMediator = new MediatorLiveData<>();
    public MutableLiveData<List<LocalStore>> storesList = new MutableLiveData<>();
    MutableLiveData<Boolean> showMap = new MutableLiveData<>();

    public StoreMapFragmentViewModelImpl(StoresRepository storesRepository) {
        mTitle = new MutableLiveData<>();
        // Derives the text from the title. For example, setIndex("StoreMapFragment") gives
        // "section StoreMapFragment".
        mText = Transformations.map(mTitle, (Function1<String, String>) input -> "section " + input);
        this.storesRepository = storesRepository;
        isFirstTime = true;
    }

    @Override
    public void setIndex(String index) {
        mTitle.setValue(index);
    }

    @Override
    public LiveData<String> getText() {
        return mText;
    }


    public void onMapReady(boolean locationPermissionGranted) {
        // Only the first ready call hides the map, which stays hidden until
        // mapFinishedDisplayingStores shows it.
        if (isFirstTime) {
            showMap.setValue(false);
            isFirstTime = false;
        }
    }

    public void mapFinishedDisplayingStores() {
        showMap.setValue(true);
        showWait(false);
    }

    @Override
    public void searchLocationStores(Location location) {
        // Only sets the flag; the location itself is not read here.
        displayLoadedStoresList = true;
    }

    @Override
    public LiveData<String> getObservableAddress() {
        return storesRepository.getObservableAddress();
    }

    @Override
    public void onLoadMoreClicked() {
        displayLoadedStoresList = true;
    }

    private void storesListChanged(List<LocalStore> stores) {
        // postValue makes the update safe from any thread and delivers it on the main thread,
        // where only the latest value of quick repeats is kept.
        storesList.postValue(stores);
    }

    @Override
    public void setMediators() {
        super.setMediators();
        // Observes with lifeCycleOwner from the base class, which must be set before this runs;
        // null lists are not forwarded.
        storesRepository.getObservableStores().observe(lifeCycleOwner, (List<LocalStore> stores) -> {
            if (stores != null) {
                storesListChanged(stores);
            }
        });
    }

    @Override
    public void removeMediators() {
        storesMediator.removeSource(storesRepository.getObservableStores());
    }
}
