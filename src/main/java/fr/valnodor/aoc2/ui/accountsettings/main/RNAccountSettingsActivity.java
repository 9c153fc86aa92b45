package fr.valnodor.aoc2.ui.accountsettings.main;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Entry screen for account settings, hosting the React Native settings view under a header.
 */
public class RNAccountSettingsActivity extends RNBaseActivity<RNAccountSettingsActivityViewModelImpl> {

    /**
     * Method that will be executed on the creation of this activity.
     * This method sets up the view model, its coordinator and observers,
     * sets the toolbar title and notifies that the view is ready.
     * @param savedInstanceState This contains the saved data of the activities state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before the coordinator is bound and the observers are
        // attached, because both use the viewModel field.
        viewModel = ViewModelCompat.getViewModel(this,RNAccountSettingsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.header_pages_settings_title);
        viewReady(params);
    }

    /**
     * Inflates the root view with header used by this activity.
     */
    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
