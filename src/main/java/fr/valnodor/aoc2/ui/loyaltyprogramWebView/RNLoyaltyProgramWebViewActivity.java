/*
 * Opens the loyalty programme web view screen inside a layout with a header. It gets its view
 * model from Koin, binds the coordinator and observers, sets the toolbar to the fidelity programme
 * title with no end icon, and passes the screen params to viewReady.
 */
package fr.valnodor.aoc2.ui.loyaltyprogramWebView;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Hosts the React Native screen "account.loyaltyProgramWebView" of the loyalty programme.
 */
public class RNLoyaltyProgramWebViewActivity extends RNBaseActivity<RNLoyaltyProgramWebViewActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, RNLoyaltyProgramWebViewActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.my_account_fidelity_program);
        toolbarShowEndIcon(false);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        // The layout wraps the React Native root view with a header.
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
