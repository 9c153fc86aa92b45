/*
 * Opens a React Native reviews screen in the white-header layout, under the product reviews title
 * and without the toolbar's end icon.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Hosts the React Native reviews filter screen, under the reviews white header.
 */
public class RNProductReviewsRefinementsActivity extends RNBaseActivity<RNProductReviewsRefinementsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and end icon are set first; the Koin view model is then bound to the coordinator
        // and observed, and viewReady passes the activity's params last.
        setToolbarTitleKey(R.string.header_product_reviews_title);
        toolbarShowEndIcon(false);

        viewModel = ViewModelCompat.getViewModel(this, RNProductReviewsRefinementsActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithWhiteHeaderBinding.inflate(getLayoutInflater());
    }
}
