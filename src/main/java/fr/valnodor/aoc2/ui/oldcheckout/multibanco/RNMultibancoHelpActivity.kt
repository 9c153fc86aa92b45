/*
 * Shows the Multibanco payment help screen: it locks in-app messages on this screen, gets its view
 * model from Koin, binds it and its observers, titles a white-header toolbar without an end icon,
 * then reports the view as ready with the screen's params. Back presses go to the view model.
 */
package fr.valnodor.aoc2.ui.oldcheckout.multibanco

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNMultibancoHelpActivity : RNBaseActivity<RNMultibancoHelpActivityViewModelImpl>() {
    // ===========================================================================
    // Override
    // ===========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // ---------- Parent ---------- //

        super.onCreate(savedInstanceState)

        // ---------- View + default state ---------- //

        this.isInAppMessagesLockedOnScreen = true

        // ---------- Data ---------- //

        this.viewModel = ViewModelCompat.getViewModel(this, RNMultibancoHelpActivityViewModelImpl::class.java)

        // ---------- Toolbar ---------- //

        bindCoordinator(viewModel)
        // Observers are registered only after the view model has been assigned and bound, because
        // bindCoordinator reads the viewModel property.
        setObservers()
        setToolbarTitleKey(R.string.multibanco_help_title)
        toolbarShowEndIcon(false)

        // ---------- First ---------- //

        viewReady(params)
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)
    }

    /**
     * The default back handling is replaced, so the view model decides whether and how the screen
     * closes.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
