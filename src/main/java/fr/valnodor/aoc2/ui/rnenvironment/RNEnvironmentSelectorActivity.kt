/*
 * Hosts the React Native environment selector as a root screen. onCreate gets the view model
 * through Koin, binds the coordinator and prepares the RN bundle. It registers observers before
 * handing the launch params to the view model.
 */
package fr.valnodor.aoc2.ui.rnenvironment

import android.os.Bundle
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

open class RNEnvironmentSelectorActivity : RNBaseActivity<RNEnvironmentSelectorActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isRnRootScreen = true
        isInAppMessagesLockedOnScreen = true

        viewModel = ViewModelCompat.getViewModel(this, RNEnvironmentSelectorActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        viewModel.initRNView()

        setObservers()
        viewModel.onViewReady(this, params)
    }

    override fun setObservers() {
        super.setObservers()
        val rnEnvironmentViewModel = (viewModel as RNEnvironmentSelectorActivityViewModelImpl)
        // Only a true value triggers the reset. The view model posts true when a push clears the
        // stored user.
        rnEnvironmentViewModel.resetZentaTixPreferences.observe(this, {
            if (it) resetZentaTixPreferences()
        })
    }

}
