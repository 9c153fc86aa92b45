package fr.valnodor.aoc2.ui.booking

import android.app.Application

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * View model of the service booking page; the params are an InternalBrowserData JSON with the
 * booking url.
 */
class BookingActivityViewModelImpl(application: Application, coordinator: AppCoordinatorImpl) :
    BaseWebViewActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator)
