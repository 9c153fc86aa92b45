/*
 * Shows the brand filter screen. It inflates its view binding, labels the bottom button with the
 * apply string, gets the view model from Koin and binds it to the coordinator and the layout. It
 * then passes the launch params to the view model before observing it. Two LiveData streams drive
 * the UI: a formatted product count for the header text, and the list of brand rows, which
 * replaces the recycler's adapter each time it emits and hooks the letter scroller to the
 * recycler.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityFilterBrandCriteriaBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity;
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandAdapter;
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandsItemsDividerDecoration;

import org.koin.android.compat.ViewModelCompat;

public class FilterBrandCriteriaActivity extends BaseBottomButtonActivity<FilterBrandCriteriaActivityViewModelImpl> {

    private ActivityFilterBrandCriteriaBinding activityFilterBrandCriteriaBinding;

    private ByBrandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityFilterBrandCriteriaBinding = ActivityFilterBrandCriteriaBinding.inflate(getLayoutInflater());
        setContentView(activityFilterBrandCriteriaBinding.getRoot());

        setBottomBtn(activityFilterBrandCriteriaBinding.include.btBottom);

        // The view model has to exist before bindCoordinator, the data binding and onViewReady,
        // because all three use it.
        viewModel = ViewModelCompat.getViewModel(this, FilterBrandCriteriaActivityViewModelImpl.class);

        setBottomButtonText(getResources().getString(R.string.products_filter_apply));

        bindCoordinator(viewModel);

        activityFilterBrandCriteriaBinding.setViewModel(viewModel);

        if (params != null)
            viewModel.onViewReady(this, params);

        setObservers();
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        viewModel.productsCount.observe(this, data -> {
            if (data != null) activityFilterBrandCriteriaBinding.tvProductsCount.setText(data.toString(this));
        });

        // Every emission, including the in-place refresh of the selected-filters row, builds a new
        // adapter over the emitted list with the view model as its click listener and re-attaches
        // the letter scroller.
        viewModel.brandItemsList.observe(this, byBrandItems -> {
            adapter = new ByBrandAdapter(byBrandItems, viewModel, this);
            activityFilterBrandCriteriaBinding.rvFilterBrandCriteria.setAdapter(adapter);
            activityFilterBrandCriteriaBinding.rvFilterBrandCriteria.setLayoutManager(new LinearLayoutManager(this));
            activityFilterBrandCriteriaBinding.rvFilterBrandCriteria.addItemDecoration(new ByBrandsItemsDividerDecoration(this));
            activityFilterBrandCriteriaBinding.lsLetterScroller.setRecyclerView(activityFilterBrandCriteriaBinding.rvFilterBrandCriteria);
        });
    }
}
