/*
 * Shows the values of one filter criterion as a list, with a bottom button, filled from the view
 * model's live data. onCreate binds the layout, the button and the view model, and passes the
 * screen's params. setObservers then keeps the product count text and the list in step with the
 * view model.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityFilterSimpleCriteriaBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItemsDividerDecoration;

import org.koin.android.compat.ViewModelCompat;

/**
 * Screen listing the values of one criterion (text values or ratings), with a bottom button that
 * applies the checked values.
 */
public class FilterSimpleCriteriaActivity extends BaseBottomButtonActivity<FilterSimpleCriteriaActivityViewModelImpl> {

    private ActivityFilterSimpleCriteriaBinding activityFilterSimpleCriteriaBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilterSimpleCriteriaBinding = ActivityFilterSimpleCriteriaBinding.inflate(getLayoutInflater());
        setContentView(activityFilterSimpleCriteriaBinding.getRoot());

        setBottomBtn(activityFilterSimpleCriteriaBinding.include.btBottom);

        viewModel = ViewModelCompat.getViewModel(this, FilterSimpleCriteriaActivityViewModelImpl.class);
        setBottomButtonText(getResources().getString(R.string.products_filter_apply));

        bindCoordinator(viewModel);

        activityFilterSimpleCriteriaBinding.setViewModel(viewModel);

        // Without params the view model is never told that the view is ready.
        if (params != null)
            viewModel.onViewReady(this, params);

        setObservers();
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        // A null count leaves the previous text in place.
        viewModel.productsCount.observe(this, stringData -> {
            if (stringData != null) {
                activityFilterSimpleCriteriaBinding.tvProductsCount.setText(stringData.toString(this));
            }
        });

        viewModel.criteriaItemsList.observe(this, simpleCriteriaItems -> {
            // Each new list replaces the layout manager and the adapter, so the whole list is
            // rebuilt at every update.
            activityFilterSimpleCriteriaBinding.rvFilterCriteriaCriteria.setLayoutManager(new LinearLayoutManager(this));
            // The divider is added only once, because addItemDecoration would stack a further
            // divider on every update.
            if (activityFilterSimpleCriteriaBinding.rvFilterCriteriaCriteria.getItemDecorationCount() == 0) {
                activityFilterSimpleCriteriaBinding.rvFilterCriteriaCriteria.addItemDecoration(new FilterListItemsDividerDecoration(this));
            }
            // The adapter receives the view model along with the items.
            activityFilterSimpleCriteriaBinding.rvFilterCriteriaCriteria.setAdapter(new FilterSimpleCriteriaAdapter(this, simpleCriteriaItems, viewModel));
        });
    }
}
