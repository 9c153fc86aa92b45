/*
 * Base fragment for store-list screens, tied to a BaseStoreFragmentViewModelImpl. In onAttach it
 * reads the checkout flag and the selected store id from the host. In setObservers it links the
 * view model's oops and search flags to container visibility. It also gives the view model a
 * StoresRepository from Koin when it has none, and then sends each emission of store data first to
 * the view model and then to populateStores. Subclasses assign the container views, and every
 * visibility toggle does nothing while its view is null.
 */
package fr.valnodor.aoc2.ui.base.fragment.store;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment;
import fr.valnodor.aoc2.utils.Aoc2Log;

import org.koin.java.KoinJavaComponent;

public class BaseStoreFragmentImpl<VM extends BaseStoreFragmentViewModelImpl> extends BaseFragment<VM> implements BaseStoreFragment {

    /**
     * Set from the host in onAttach. The view model has its own isLaunchedFromCheckout, which
     * storesListChanged reads, and this value is not copied to it here.
     */
    protected boolean isLaunchedFromCheckout;
    protected String currentSelectedStoreId;
    protected ConstraintLayout oopsContainer;
    protected ConstraintLayout searchStoresContainer;
    protected LinearLayout llBlackProgressBarContainer;

    public void onLoadMoreClicked(){}
    public void searchLocationStores(Location mLocation){}
    public void onPermissionChecked() {}
    public void onRefreshCurrentLocation() {}
    @Override
    public void showSearchMessage(boolean value) { showSearchStores(value); }
    public void showWaitInFragment(Boolean visibility) {}
    public void showOopsNoShops(boolean enable) {
        if (oopsContainer != null) {
            oopsContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    private void showSearchStores(boolean enable) {
        if (searchStoresContainer != null) {
            searchStoresContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void showWaitBlack(Boolean visibility) {
        // visibility is a Boolean, so passing null throws when it is unboxed. Asking to show the
        // overlay without a container only logs an error, and hiding it without one only logs a
        // debug line.
        if(visibility && llBlackProgressBarContainer ==null){
            String error="layout in "+this.getClass()+" is missing \"include @layout/ll_black_progress_bar_container\"";
            Aoc2Log.e(getTag(),error);
        }
        else if (llBlackProgressBarContainer != null) {
            llBlackProgressBarContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
            Aoc2Log.d(getTag(),"showWaitBlack ll != null"+ visibility);
        }else{
            Aoc2Log.d(getTag(),"showWaitBlack elsefalse");

        }
    }

    /**
     * Hook for subclasses, called after viewModel.storesListChanged for each store-data emission.
     */
    protected void populateStores(ClickAndCollectStoresData data){
    }

    @Override protected void setObservers() {
        super.setObservers();
        // This check runs before the lazy injection below. The error observer is therefore added
        // only when the view model already had a repository.
        if (viewModel.repositoryErrorFetchingStores() != null){
            viewModel.repositoryErrorFetchingStores().observe(getViewLifecycleOwner(), this::showOopsNoShops);
        }
        viewModel.showOopsMessage.observe(getViewLifecycleOwner(), this::showOopsNoShops);
        viewModel.showSearchMessage.observe(getViewLifecycleOwner(), this::showSearchMessage);
        // providing a list of stores & shops from the repository to the view model
        if (viewModel.storesRepository == null) {
            // Koin's inject returns a Lazy, and getValue resolves the StoresRepository instance
            // from it.
            viewModel.storesRepository = KoinJavaComponent.<StoresRepository>inject(StoresRepository.class).getValue();
        }

        // Observed with getViewLifecycleOwner, so the observer lives until the fragment's view is
        // destroyed.
        viewModel.storesRepository.getObservableClickAndCollectStoresData().observe(getViewLifecycleOwner(), data -> {
            // The view model runs first, so the unavailable-product lists and the oops and search
            // flags are already updated when populateStores draws the stores.
            viewModel.storesListChanged(data);
            populateStores(data);
        });
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement BaseStoreActions.
        BaseStoreActions baseStore = (BaseStoreActions) context;
        isLaunchedFromCheckout = baseStore.isLaunchedFromCheckout();
        currentSelectedStoreId = baseStore.getCurrentSelectedStoreId();
    }
}
