package fr.valnodor.aoc2.ui.purchaseHistory.onlineorder;

import android.os.Bundle;

import fr.valnodor.aoc2.ui.ViewPagerControls;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragment;

import org.koin.android.compat.ViewModelCompat;

/**
 * Fragment that displays the online orders returned by BE and decode them using the RN layer
 */
public class RNOnlineOrdersFragment extends RNBaseFragment<RNOnlineOrdersFragmentViewModelImpl> implements ViewPagerControls {

    public static RNOnlineOrdersFragment newInstance() {
        return new RNOnlineOrdersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created in onCreate, before any view exists.
        setFragmentViewModel(ViewModelCompat.getViewModel(this, RNOnlineOrdersFragmentViewModelImpl.class));
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        //if we switched to this fragment  and we don't have an rn view  we reload it
        if (isFocused && reactRootView != null && reactRootView.getReactInstanceManager() == null) {
            getFragmentViewModel().setRNViewBundle();
        }
    }

    @Override
    public void invokeRnMessage(String rnMessage) {
        // The view model drops the message until React Native has sent an action, since there is
        // no callback to invoke before then.
        getFragmentViewModel().invokeRnMessage(rnMessage);
    }
}
