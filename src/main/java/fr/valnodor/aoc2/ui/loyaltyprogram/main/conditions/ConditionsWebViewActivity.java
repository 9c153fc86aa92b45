/*
 * Shows the loyalty-program general conditions in a web view. onCreate gets its view model from
 * Koin, binds the coordinator, sets observers and the title, then passes the launch params to
 * viewReady as the last step.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions;

import android.os.Bundle;

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivity;

import org.koin.android.compat.ViewModelCompat;

public class ConditionsWebViewActivity extends BaseWebViewActivity<ConditionsWebViewActivityViewModelImpl> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, ConditionsWebViewActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        setToolbarTitleKey(fr.valnodor.aoc2.R.string.loyalty_program_general_conditions_title);
        viewReady(params);
    }
}
