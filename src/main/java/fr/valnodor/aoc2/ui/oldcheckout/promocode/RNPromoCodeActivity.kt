/*
 * Shows the promo-code screen in the white-header layout. It gets its view model from Koin, binds
 * it, registers observers and sets the toolbar title from a string resource without an end icon.
 * Unlike the help screens, it does not lock in-app messages and calls onViewReady on the view
 * model directly.
 */
package fr.valnodor.aoc2.ui.oldcheckout.promocode

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNPromoCodeActivity : RNBaseActivity<RNPromoCodeActivityViewModelImpl>() {
    // ===========================================================================
    // Override
    // ===========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // ---------- Parent ---------- //

        super.onCreate(savedInstanceState)

        // ---------- Data ---------- //

        this.viewModel = ViewModelCompat.getViewModel(this, RNPromoCodeActivityViewModelImpl::class.java)

        // ---------- Toolbar ---------- //

        bindCoordinator(viewModel)
        setObservers()
        // The resource is resolved to text here because this toolbar call takes a String, not a
        // key.
        setToolbarTitleString(getString(R.string.promo_code_title))
        toolbarShowEndIcon(false)
        // The view model is notified directly instead of through viewReady(params), so no params
        // reach it from here.
        viewModel.onViewReady()
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)
    }
}
