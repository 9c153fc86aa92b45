/*
 * Builds the payment step screen on the header root layout. onCreate locks in-app messages, gets
 * its view model from Koin, binds the coordinator and observers, sets the payment method title and
 * calls viewReady(params) last.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paymentmethods;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Payment step of the checkout, rendered by React Native.
 */
public class RNPaymentMethodsActivity extends RNBaseActivity<RNPaymentMethodsActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        // Assigned here, before bindCoordinator receives it and setObservers runs.
        viewModel = ViewModelCompat.getViewModel(this, RNPaymentMethodsActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.one_app_checkout_payment_method_title);
        viewReady(params);
    }
}
