/*
 * Hosts the React Native product reviews screen under a white-header layout. onCreate sets the
 * toolbar title and hides the end icon, gets its view model from Koin and binds it to the
 * coordinator. It then sets the observers and only after that calls viewReady with params, so the
 * observers are in place before the view model starts its work.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNProductReviewsActivity extends RNBaseActivity<RNProductReviewsActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleKey(R.string.header_product_reviews_title);
        toolbarShowEndIcon(false);

        //Set ViewModel
        viewModel = ViewModelCompat.getViewModel(this, RNProductReviewsActivityViewModelImpl.class);
        //Bind it to the coordinator
        bindCoordinator(viewModel);

        //Set the observables
        setObservers();

        // notify the viewmodel that the view is ready
        viewReady(params);

    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithWhiteHeaderBinding.inflate(getLayoutInflater());
    }
}
