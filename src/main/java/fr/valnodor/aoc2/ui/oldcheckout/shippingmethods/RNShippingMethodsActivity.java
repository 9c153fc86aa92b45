/*
 * Hosts the delivery React Native screen under a header, with in-app messages locked. It rebuilds
 * the React Native view when a screen it opened finishes with an OK result. The view model is set
 * up before viewReady starts the screen.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingmethods;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Delivery step of the checkout, rendered by React Native; the store and pick-up point choices
 * come back as activity results.
 */
public class RNShippingMethodsActivity extends RNBaseActivity<RNShippingMethodsActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        viewModel = ViewModelCompat.getViewModel(this, RNShippingMethodsActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from any opened screen triggers the
        // rebuild; other result codes leave the view unchanged.
        if (resultCode == RESULT_OK) {
            viewModel.setRNViewBundle();
        }
    }
}
