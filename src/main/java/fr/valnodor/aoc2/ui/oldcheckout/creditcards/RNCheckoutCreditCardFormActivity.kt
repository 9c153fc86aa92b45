/*
 * Hosts the card-wallet form screen of the older checkout. On creation it locks in-app messages on
 * screen, gets its view model from Koin and binds its coordinator. It then sets observers and the
 * toolbar title before calling viewReady.
 */
package fr.valnodor.aoc2.ui.oldcheckout.creditcards

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

class RNCheckoutCreditCardFormActivity :
    RNBaseActivity<RNCheckoutCreditCardFormActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        viewModel = ViewModelCompat.getViewModel(
            this,
            RNCheckoutCreditCardFormActivityViewModelImpl::class.java
        )
        bindCoordinator(viewModel!!)
        setObservers()
        setToolbarTitleKey(R.string.header_pages_card_wallet_title)
        // Called last, after the observers and the toolbar title are already in place.
        viewReady()
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithHeaderBinding.inflate(layoutInflater)
    }
}
