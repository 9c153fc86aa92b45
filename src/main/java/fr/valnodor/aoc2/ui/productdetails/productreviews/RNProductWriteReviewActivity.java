/*
 * Opens the React Native review form in the white-header layout, titled with the write-a-review
 * string and with the toolbar's end icon hidden.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Hosts the React Native review form (text, rating and photos), under the reviews white header.
 */
public class RNProductWriteReviewActivity extends RNBaseActivity<RNProductWriteReviewActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is configured right after super.onCreate; the view model is then obtained,
        // bound and observed before viewReady starts the screen with the activity's params.
        setToolbarTitleKey(R.string.products_pdp_write_a_review);
        toolbarShowEndIcon(false);

        viewModel = ViewModelCompat.getViewModel(this, RNProductWriteReviewActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        setObservers();
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithWhiteHeaderBinding.inflate(getLayoutInflater());
    }
}
