/*
 * Hosts the email update screen as a React Native root view under a header. It obtains its view
 * model from Koin and binds it to the coordinator before signalling that the view is ready.
 * Activity results keep the default base handling.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNProfileUpdateEmailActivity extends RNBaseActivity<RNProfileUpdateEmailActivityViewModelImpl> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, RNProfileUpdateEmailActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.header_pages_update_email_title);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

}
