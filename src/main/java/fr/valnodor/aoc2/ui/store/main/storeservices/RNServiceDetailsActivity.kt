/*
 * Opens the React Native page of one store service. onCreate gets the view model, binds it to the
 * coordinator and registers observers before passing the screen params to viewReady.
 */
package fr.valnodor.aoc2.ui.store.main.storeservices

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.databinding.ActivityServiceDetailsRnBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Hosts the React Native page of a store service.
 */
class RNServiceDetailsActivity : RNBaseActivity<RNServiceDetailsActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, RNServiceDetailsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        viewReady(params)
    }

    /**
     * Each call inflates a new binding with the activity's layout inflater.
     */
    override fun getViewBinding(): ViewBinding = ActivityServiceDetailsRnBinding.inflate(layoutInflater)
}
