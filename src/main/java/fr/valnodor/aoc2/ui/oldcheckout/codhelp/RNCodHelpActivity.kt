/*
 * Hosts the cash-on-delivery help screen of the older checkout. On creation it gets its view model
 * from Koin, binds the view model to its coordinator, registers observers, sets up a white-header
 * toolbar with no end icon, and then signals that the view is ready.
 */
package fr.valnodor.aoc2.ui.oldcheckout.codhelp

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

class RNCodHelpActivity : RNBaseActivity<RNCodHelpActivityViewModelImpl>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched before bindCoordinator because the viewModel!! there would
        // throw if it were still null.
        viewModel = ViewModelCompat.getViewModel(this, RNCodHelpActivityViewModelImpl::class.java)
        isInAppMessagesLockedOnScreen = true
        bindCoordinator(viewModel!!)
        setObservers()
        setToolbarTitleKey(R.string.header_pages_cartStepsPayment_CashOnDelivery)
        toolbarShowEndIcon(false)

        viewReady()
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)
    }
}
