/*
 * Hosts the wallet settings screen. On creation it gets its view model through Koin, binds the
 * coordinator to it, registers observers and sets the wallet title key, and only then signals that
 * the view is ready. The layout is the shared root view with header.
 */
package fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNCreditCardsSettingsActivity extends RNBaseActivity<RNCreditCardsSettingsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this,RNCreditCardsSettingsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.my_account_settings_wallet);
        viewReady(params);
    }

    @Override
    protected void setObservers() {
        // Adds no observers beyond those of the base class.
        super.setObservers();
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
