/*
 * Builds the gift wrap screen on the header root layout. onCreate runs the base setup, locks
 * in-app messages and fetches the view model from Koin, and only then binds it to the coordinator,
 * sets observers and calls viewReady with params. No toolbar title is set here.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftwrap;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Gift wrap step of the checkout, rendered by React Native.
 */
public class RNGiftWrapActivity extends RNBaseActivity<RNGiftWrapViewActivityModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        viewModel = ViewModelCompat.getViewModel(this, RNGiftWrapViewActivityModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }
}
