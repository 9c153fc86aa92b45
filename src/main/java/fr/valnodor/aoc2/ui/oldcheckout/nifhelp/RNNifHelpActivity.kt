/*
 * Shows the NIF help screen in a white-header layout. The view model is taken from Koin first and
 * then bound with its observers. In-app messages stay locked on this screen and the toolbar gets
 * the invoice-instruction title without an end icon. The screen then reports itself ready with its
 * params.
 */
package fr.valnodor.aoc2.ui.oldcheckout.nifhelp

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

/**
 * Activity - Help for NIF
 */
class RNNifHelpActivity : RNBaseActivity<RNNifHelpActivityViewModelImpl>() {
    // ===========================================================================
    // Override
    // ===========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // ---------- Parent ---------- //

        super.onCreate(savedInstanceState)

        // Assigned before bindCoordinator and setObservers below, since bindCoordinator reads
        // viewModel.
        this.viewModel = ViewModelCompat.getViewModel(this, RNNifHelpActivityViewModelImpl::class.java)

        this.isInAppMessagesLockedOnScreen = true

        // ---------- Toolbar ---------- //

        bindCoordinator(viewModel)
        setObservers()
        setToolbarTitleKey(R.string.header_pages_cartStepsPayment_invoice_instruction)
        toolbarShowEndIcon(false)

        // ---------- First ---------- //

        viewReady(params)
    }

    /**
     * Uses the same white-header root layout as the other help screens.
     */
    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)
    }
}
