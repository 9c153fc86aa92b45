package fr.valnodor.aoc2.ui.purchaseHistory.instoreorder;

import android.os.Bundle;

import fr.valnodor.aoc2.ui.ViewPagerControls;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragment;

import org.koin.android.compat.ViewModelCompat;

/**
 * Fragment that displays the instore orders returned by BE and decode them using the RN layer
 */

public class InstoreOrdersFragment extends RNBaseFragment<InstoreOrdersFragmentViewModelImpl> implements ViewPagerControls {

    /**
     * Each call builds a new fragment with no arguments, so any state has to come through the view
     * model.
     */
    public static InstoreOrdersFragment newInstance() {
        return new InstoreOrdersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is set here in onCreate, so the view-model calls below depend on onCreate
        // having run first.
        setFragmentViewModel(ViewModelCompat.getViewModel(this, InstoreOrdersFragmentViewModelImpl.class));
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        //if we switched to this fragment  and we don't have an rn view  we reload it
        if (isFocused && reactRootView != null && reactRootView.getReactInstanceManager() == null) {
            // Rebuilds the RN view bundle only when this page gains focus while its root view has
            // lost its React instance manager.
            getFragmentViewModel().setRNViewBundle();
        }
    }

    @Override
    public void invokeRnMessage(String rnMessage) {
        // Forwards a message to the RN callback that was last captured, if there is one.
        getFragmentViewModel().invokeRnMessage(rnMessage);
    }
}
