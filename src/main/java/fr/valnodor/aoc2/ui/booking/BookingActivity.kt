/*
 * Opens the service booking web page. onCreate gets its view model from Koin and hands it to the
 * web view base class.
 */
package fr.valnodor.aoc2.ui.booking

import android.os.Bundle

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Web page where a store service is booked.
 */
class BookingActivity : BaseWebViewActivity<BookingActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the calls below, since bindCoordinator receives this view model.
        viewModel = ViewModelCompat.getViewModel(this, BookingActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        viewReady(params)
    }
}
