/*
 * Hosts the checkout samples React Native screen in the layout with a header and locks in-app
 * messages while it is shown. It also creates the screen's view model and wires it to the
 * coordinator before the screen is started.
 */
package fr.valnodor.aoc2.ui.oldcheckout.samples;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Free samples step of the checkout, rendered by React Native.
 */
public class RNSamplesActivity extends RNBaseActivity<RNMultipleProductsActivityModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        // Koin builds the view model, which must be assigned before bindCoordinator and
        // setObservers use it; viewReady runs last.
        viewModel = ViewModelCompat.getViewModel(this, RNMultipleProductsActivityModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }
}
