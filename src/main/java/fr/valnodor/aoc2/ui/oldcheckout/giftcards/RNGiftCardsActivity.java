/*
 * Hosts the gift-card list screen. It fetches its view model from Koin, binds the coordinator,
 * sets observers and the toolbar title, and then reports the view ready; it adds no other
 * behaviour.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNGiftCardsActivity extends RNBaseActivity<RNGiftCardsActivityViewModelImpl> {

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        viewModel = ViewModelCompat.getViewModel(this, RNGiftCardsActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();

        setToolbarTitleKey(R.string.header_pages_cartStepsPayment_giftCard);

        // Called last, once the coordinator and observers are in place.
        viewReady(params);
    }
}
