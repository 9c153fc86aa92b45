/*
 * Hosts the loyalty-program React Native screen. onCreate gets its view model through Koin, binds
 * the coordinator to it, sets observers and the toolbar title, and only then signals view ready.
 * That order means the view model starts after all wiring is done. getViewBinding supplies the
 * root view with the header layout.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNLoyaltyProgramActivity extends RNBaseActivity<RNLoyaltyProgramActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, RNLoyaltyProgramActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(fr.valnodor.aoc2.R.string.my_account_fidelity_program);
        viewReady();
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
