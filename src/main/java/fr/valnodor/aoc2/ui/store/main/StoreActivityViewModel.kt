/*
 * Declares what the store locator activity needs from its view model on top of the
 * bottom-navigation base: starting with a context and Places client, location and permission
 * results, page and location state, map info-window taps, tracking of the shown page, and opening
 * a service by id.
 */
package fr.valnodor.aoc2.ui.store.main

import android.content.Context
import android.location.Location

import com.google.android.libraries.places.api.net.PlacesClient

import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel

/**
 * Interface that defines the ViewModel for [StoreActivity].
 */
interface StoreActivityViewModel : BaseBottomNavigationActivityViewModel {
    fun onViewReady(context: Context, placesClient: PlacesClient)
    fun updateLocation(context: Context, location: Location)
    fun onPermissionsChecked()
    fun trackFbaTreeStructureScreen(currentItem: Int)
    fun onInfoWindowClick(store: LocalStore)
    fun onInfoWindowGoThereBtnClicked(context: Context, localStore: LocalStore)
    fun setOnCurrentLocation(isCurrentLocation: Boolean)
    fun setCurrentPage(currentPage: Int)
    fun goToServiceDetailsId(serviceId: String)
}
