/*
 * Shows the price filter: the view model's live data fills the product count and the two price
 * fields, and every edit of either field goes back to the view model. onCreate binds the layout,
 * the bottom button and the view model, passes it the screen's params, and sets the observers
 * before adding the text watchers. LiveData delivers values only once the activity is started,
 * after onCreate has added the watchers, so selected prices written into the fields also reach
 * onPriceChanged.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityFilterPriceCriteriaBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Screen where the user types a minimum and a maximum price, with a bottom button that applies
 * the range. The hints show the range of the current results.
 */
public class FilterPriceCriteriaActivity extends BaseBottomButtonActivity<FilterPriceCriteriaActivityViewModelImpl> {

    private ActivityFilterPriceCriteriaBinding activityFilterPriceCriteriaBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilterPriceCriteriaBinding = ActivityFilterPriceCriteriaBinding.inflate(getLayoutInflater());
        setContentView(activityFilterPriceCriteriaBinding.getRoot());

        // The button comes from the included layout and is registered before its text is set.
        setBottomBtn(activityFilterPriceCriteriaBinding.include.btBottom);

        // The view model comes from Koin, then is bound to the coordinator and to the layout's
        // data binding.
        viewModel = ViewModelCompat.getViewModel(this, FilterPriceCriteriaActivityViewModelImpl.class);
        setBottomButtonText(getResources().getString(R.string.products_filter_apply));

        bindCoordinator(viewModel);

        activityFilterPriceCriteriaBinding.setViewModel(viewModel);

        // Without params the view model is never told that the view is ready.
        if (params != null)
            viewModel.onViewReady(this, params);

        setObservers();

        // One watcher per field; its flag tells the view model whether the minimum or the maximum
        // changed.
        activityFilterPriceCriteriaBinding.etMinPrice.addTextChangedListener(new PriceWatcher(true));
        activityFilterPriceCriteriaBinding.etMaxPrice.addTextChangedListener(new PriceWatcher(false));
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        // The count text is resolved with this activity as context; a null value leaves the old
        // text.
        viewModel.productsCount.observe(this, stringData -> {
            if (stringData != null) {
                activityFilterPriceCriteriaBinding.tvProductsCount.setText(stringData.toString(this));
            }
        });

        viewModel.refinementPrices.observe(this, prices -> {
            // The hints show the default range's numbers through String.valueOf; the fields' text
            // takes the selected range's values as they are.
            if (prices != null && prices.getDefaultPrices() != null) {
                activityFilterPriceCriteriaBinding.etMinPrice.setCustomHint(String.valueOf(prices.getDefaultPrices().getMinPrice()));
                activityFilterPriceCriteriaBinding.etMaxPrice.setCustomHint(String.valueOf(prices.getDefaultPrices().getMaxPrice()));
            }
            if (prices != null && prices.getSelectedPrices() != null) {
                activityFilterPriceCriteriaBinding.etMinPrice.setText(prices.getSelectedPrices().getMinPrice());
                activityFilterPriceCriteriaBinding.etMaxPrice.setText(prices.getSelectedPrices().getMaxPrice());
            }
        });
    }

    /**
     * Forwards every finished edit of one field; only afterTextChanged acts, and TextWatcher
     * requires the other two methods.
     */
    private class PriceWatcher implements TextWatcher {
        private final boolean isMin;

        PriceWatcher(boolean isMin) {
            this.isMin = isMin;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole text of the field is sent, which is an empty string once the field is
            // cleared.
            viewModel.onPriceChanged(isMin, s.toString());
        }
    }
}
