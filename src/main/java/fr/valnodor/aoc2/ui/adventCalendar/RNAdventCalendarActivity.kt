/*
 * Hosts the React Native advent calendar in a root view with a header, and wires its view model
 * before the screen is reported ready.
 */
package fr.valnodor.aoc2.ui.adventCalendar

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Hosts the React Native advent calendar.
 */
class RNAdventCalendarActivity : RNBaseActivity<RNAdventCalendarActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model, the coordinator binding and the observers are all set up before
        // viewReady, so the view model is in place when the view becomes ready.
        viewModel = ViewModelCompat.getViewModel(this, RNAdventCalendarActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        viewReady()
    }

    override fun getViewBinding(): ViewBinding = RnRootViewWithHeaderBinding.inflate(layoutInflater)
}
