/*
 * Opens the React Native points screen in the layout with a header, under the fidelity programme
 * title and with no end icon in the toolbar. The Koin view model is tied to the coordinator and
 * observed before viewReady is called with the screen params.
 */
package fr.valnodor.aoc2.ui.profile.gdprpoints;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Hosts the React Native screen "account.gdprPoints" of the loyalty programme.
 */
public class RnGDPRPointsActivity extends RNBaseActivity<RnGDPRPointsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, because the next line passes it to bindCoordinator.
        viewModel = ViewModelCompat.getViewModel(this, RnGDPRPointsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.my_account_fidelity_program);
        toolbarShowEndIcon(false);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
