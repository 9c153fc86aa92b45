/*
 * Hosts the React Native password-update screen inside the shared root-with-header layout. In
 * onCreate the base setup runs first. Then the Koin-provided view model is bound to the
 * coordinator, observers are attached and the header title is set. Finally viewReady passes the
 * launch params on.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNProfileUpdatePasswordActivity extends RNBaseActivity<RNProfileUpdatePasswordActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelCompat.getViewModel(this, RNProfileUpdatePasswordActivityViewModelImpl.class);

        bindCoordinator(viewModel);

        setObservers();

        setToolbarTitleKey(R.string.header_pages_update_password_title);

        viewReady(params);
    }
}
