/*
 * Hosts the profile settings screen as a React Native root view under a header, wired to a view
 * model obtained from Koin and bound to the coordinator. When a returning activity reports a
 * successful phone update for request 900, the screen closes through the view model instead of the
 * default result handling.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNProfileSettingsActivity extends RNBaseActivity<RNProfileSettingsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindCoordinator, setObservers and viewReady follow this assignment because
        // bindCoordinator is passed the view model directly.
        viewModel = ViewModelCompat.getViewModel(this, RNProfileSettingsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.header_pages_update_profile_title);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is consumed here only when its extra flag is true and its request code is 900.
        // Any other combination, including a null Intent, goes to the base handler.
        if (data != null && data.getBooleanExtra("userPhoneUpdatedSuccessfully", false)) {
            if (requestCode == 900) {
                viewModel.pop();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
