/*
 * Hosts the steps screen. onCreate fetches the view model from Koin, binds it to the coordinator,
 * sets observers and calls viewReady with params, with in-app messages locked to this screen.
 */
package fr.valnodor.aoc2.ui.oldcheckout.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Steps screen of the old checkout, rendered by React Native; the payment pages it opens hand
 * their result back to it.
 */
public class RNMainCheckoutActivity extends RNBaseActivity<RNMainCheckoutActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        viewModel = ViewModelCompat.getViewModel(this, RNMainCheckoutActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the view model after the base handling, whatever
        // the request code, so results of pages started from here reach it.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
