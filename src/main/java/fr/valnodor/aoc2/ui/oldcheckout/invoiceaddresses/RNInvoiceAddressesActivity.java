/*
 * Creates the invoice address screen. onCreate keeps the base order of steps: lock in-app
 * messages, get the view model from Koin before handing it to bindCoordinator, set observers and
 * the billing address title, and end with viewReady(params).
 */
package fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Invoice address choice of the payment step, rendered by React Native.
 */
public class RNInvoiceAddressesActivity extends RNBaseActivity<RNInvoiceAddressesActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        // Assigned here, before bindCoordinator receives it and setObservers runs.
        viewModel = ViewModelCompat.getViewModel(this, RNInvoiceAddressesActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.one_app_checkout_billing_address_title);
        viewReady(params);
    }
}
