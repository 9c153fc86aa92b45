package fr.valnodor.aoc2.ui.accountsettings.communicationsettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Screen hosting the React Native communication settings view; it also opens URLs published by its
 * view model in an external browser.
 */
public class RNCommunicationSettingsActivity extends RNBaseActivity<RNCommunicationSettingsActivityViewModelImpl> {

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
        // attached, because both read the viewModel field.
        viewModel = ViewModelCompat.getViewModel(this,RNCommunicationSettingsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.communication_settings_navigation_title);
        viewReady(params);
    }

    /**
     * This method observes for any UI changes that need to be reflected on this
     * activity.
     */
    @Override
    protected void setObservers() {
        super.setObservers();
        // Observed with this activity as owner, so URLs posted while the activity is stopped are
        // delivered once it is started again.
        viewModel.personalDataURL.observe(this, this::openExternalBrowserWithUrl);
    }

    private void openExternalBrowserWithUrl(String url) {
        // The LiveData starts empty, and a params map without a "url" entry posts null, so null
        // must be ignored rather than parsed.
        if (url != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        }
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
