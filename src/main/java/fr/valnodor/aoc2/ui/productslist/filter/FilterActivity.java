/*
 * Hosts the filter screen. It inflates the layout, obtains its view model through Koin, wires the
 * bottom button and toolbar, and renders the view model's filter rows in a RecyclerView next to a
 * product count label. The view model's filtersList drives the list and productsCount drives the
 * label, and both are observed with this activity as lifecycle owner. While one row is being
 * swiped horizontally, vertical scrolling is paused and the other visible sliding rows are closed.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityFilterBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity;
import fr.valnodor.aoc2.ui.custom.filters.CustomLinearLayoutManager;
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.StringData;

import java.util.List;

import org.koin.android.compat.ViewModelCompat;

@SuppressWarnings("unused")
public class FilterActivity extends BaseBottomButtonActivity<FilterActivityViewModelImpl> implements HorizontalSlidingView.SlidingViewListener {

    private ActivityFilterBinding activityFilterBinding;
    private FilterAdapter filterAdapter;
    private CustomLinearLayoutManager lm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilterBinding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(activityFilterBinding.getRoot());

        setBottomBtn(activityFilterBinding.includedBottomButton.btBottom);

        // The view model must exist before bindCoordinator, the binding and onViewReady use it,
        // and onViewReady runs before setObservers so the view model registers its own sources
        // first.
        viewModel = ViewModelCompat.getViewModel(this, FilterActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        activityFilterBinding.setViewModel(viewModel);
        viewModel.onViewReady(this, params);

        setBottomButtonText(getResources().getString(R.string.products_filter_display_results));

        setObservers();

        setToolbarTitleKey(R.string.products_filter_filterBy);
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        // Each new filters list replaces the adapter; lm is only set on the first emission.
        viewModel.filtersList.observe(this, this::initRefinementsList);
        viewModel.productsCount.observe(this, this::updateProductsCount);
    }

    @Override
    public void onSwiping(final HorizontalSlidingView horizontalSlidingView, boolean swiping) {
        // Vertical scrolling stays disabled for the whole swipe so the list does not move while a
        // row slides sideways; it is enabled again when swiping reports false.
        lm.setVerticalScrollEnabled(!swiping);
        if(swiping) {
            // Only currently attached children are scanned, so rows scrolled out of view are not
            // closed here.
            int childsCount = activityFilterBinding.rvFilter.getChildCount();
            for (int i = 0; i < childsCount; i++) {
                if (activityFilterBinding.rvFilter.getChildAt(i) instanceof HorizontalSlidingView) {
                    HorizontalSlidingView hsv = (HorizontalSlidingView) activityFilterBinding.rvFilter.getChildAt(i);
                    // Compared by reference: the row reporting the swipe is left alone, and every
                    // other visible sliding row is asked to close.
                    if (horizontalSlidingView != hsv) {
                        Aoc2Log.d("HorizontalSlidingView", "Closing child at index=" + i);
                        hsv.close();
                    } else {
                        Aoc2Log.d("HorizontalSlidingView", "NOT Closing child at index=" + i);
                    }
                }
            }
        }
    }

    private void updateProductsCount(StringData stringData) {
        // A null value leaves the label text as it was.
        if(stringData != null) {
            // The count text is resolved against this activity's resources through StringData.
            activityFilterBinding.tvProductsCount.setText(stringData.toString(this));
        }
    }

    /**
     * The layout manager and divider decoration are set up once, on the first emission. Each list
     * gets a new adapter, whose rows are all built anew since the selected filters row keeps the
     * list it was built with; the scroll position is carried over.
     */
    private void initRefinementsList(List<FilterListItem> refinements) {
        // The view model, which implements FilterAdapter.OnFilterListener, is handed to the
        // adapter together with this activity and the current rows.
        filterAdapter = new FilterAdapter(this, this, refinements, viewModel);
        if (lm == null) {
            lm = new CustomLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            activityFilterBinding.rvFilter.setLayoutManager(lm);
            activityFilterBinding.rvFilter.addItemDecoration(new FilterListItemsDividerDecoration(this));
        }
        // Saved before setAdapter and restored after it, because swapping the adapter would
        // otherwise put the list back at its top.
        Parcelable scrollState = lm.onSaveInstanceState();
        activityFilterBinding.rvFilter.setAdapter(filterAdapter);
        lm.onRestoreInstanceState(scrollState);
    }

}
