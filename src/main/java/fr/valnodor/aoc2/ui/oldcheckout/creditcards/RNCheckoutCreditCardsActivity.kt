/*
 * Sets up the card wallet screen. After the base onCreate it locks in-app messages on this screen,
 * takes its view model from Koin, binds the coordinator and observers, sets the wallet title and
 * calls viewReady with the base's params. getViewBinding supplies the header layout.
 */
package fr.valnodor.aoc2.ui.oldcheckout.creditcards

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Saved and temporary cards of the payment step, rendered by React Native.
 */
class RNCheckoutCreditCardsActivity : RNBaseActivity<RNCheckoutCreditCardsActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        viewModel = ViewModelCompat.getViewModel(this, RNCheckoutCreditCardsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        setToolbarTitleKey(R.string.header_pages_card_wallet_title)
        viewReady(params)
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithHeaderBinding.inflate(layoutInflater)
    }
}
