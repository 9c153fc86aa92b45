/*
 * Hosts the notify-me React Native screen inside a white-header root view. onCreate sets the
 * toolbar title and hides the end icon. It then gets the view model, binds it to the coordinator
 * and registers observers. Last, it hands the params string to viewReady.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNProductNotifyMeActivity extends RNBaseActivity<RNProductNotifyActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        // The base activity calls this to get the root layout.
        return RnRootViewWithWhiteHeaderBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleKey(R.string.notify_me_subscription_title);
        toolbarShowEndIcon(false);
        viewModel = ViewModelCompat.getViewModel(this, RNProductNotifyActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        // Called last, so the view model and its coordinator are in place before the screen data
        // arrives.
        viewReady(params);
    }
}
