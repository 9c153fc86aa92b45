/*
 * Shows the category filter screen. It inflates the binding, labels the bottom button with the
 * apply string, gets the view model through Koin and binds it to the coordinator and the layout.
 * It then hands the launch params to the view model before observing it. The product count text
 * and the criteria list follow the view model's LiveData; a non-empty list gets a new adapter,
 * layout manager and divider decoration, with the view model handling row clicks.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityFilterCategoryCriteriaBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItemsDividerDecoration;
import fr.valnodor.aoc2.utils.CollectionUtils;

import org.koin.android.compat.ViewModelCompat;

public class FilterCategoryCriteriaActivity extends BaseBottomButtonActivity<FilterCategoryCriteriaActivityViewModelImpl> {

    private FilterCategoryCriteriaAdapter filterAdapter;
    private ActivityFilterCategoryCriteriaBinding activityFilterCategoryCriteriaBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilterCategoryCriteriaBinding = ActivityFilterCategoryCriteriaBinding.inflate(getLayoutInflater());

        setContentView(activityFilterCategoryCriteriaBinding.getRoot());

        setBottomBtn(activityFilterCategoryCriteriaBinding.include.btBottom);

        // Created before bindCoordinator, the data binding and onViewReady, because all of them
        // need it.
        viewModel = ViewModelCompat.getViewModel(this, FilterCategoryCriteriaActivityViewModelImpl.class);
        setBottomButtonText(getResources().getString(R.string.products_filter_apply));

        bindCoordinator(viewModel);

        activityFilterCategoryCriteriaBinding.setViewModel(viewModel);

        if (params != null)
            viewModel.onViewReady(this, params);

        setObservers();
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        viewModel.productsCount.observe(this, stringData -> {
            if (stringData != null) {
                activityFilterCategoryCriteriaBinding.tvProductsCount.setText(stringData.toString(this));
            }
        });

        viewModel.categoryRefinementsList.observe(this, simpleCriteriaItems -> {
            // Null or empty lists are ignored, so the recycler keeps its last adapter; each
            // non-empty emission, including the in-place refresh of the selected-filters row,
            // builds a new adapter over the emitted list.
            if (!CollectionUtils.isEmpty(simpleCriteriaItems)) {
                filterAdapter = new FilterCategoryCriteriaAdapter(this, simpleCriteriaItems, viewModel);
                activityFilterCategoryCriteriaBinding.rvFilterCategoryCriteria.setLayoutManager(new LinearLayoutManager(this));
                activityFilterCategoryCriteriaBinding.rvFilterCategoryCriteria.addItemDecoration(new FilterListItemsDividerDecoration(this));
                activityFilterCategoryCriteriaBinding.rvFilterCategoryCriteria.setAdapter(filterAdapter);
            }
        });
    }
}
