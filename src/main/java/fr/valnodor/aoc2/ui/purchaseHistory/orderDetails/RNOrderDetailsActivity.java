/*
 * Shows one order's details through React Native under the purchase history title, with no toolbar
 * end icon. The Koin view model is bound to the coordinator and observed before viewReady receives
 * the params that name the order.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.orderDetails;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Details of one online or in-store order, shown by React Native.
 */
public class RNOrderDetailsActivity extends RNBaseActivity<RNOrderDetailsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before bindCoordinator, which receives it.
        viewModel = ViewModelCompat.getViewModel(this, RNOrderDetailsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(R.string.header_pages_purchase_history);
        toolbarShowEndIcon(false);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }
}
