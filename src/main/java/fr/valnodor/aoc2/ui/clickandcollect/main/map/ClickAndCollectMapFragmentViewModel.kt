/*
 * Map screen actions: view readiness with an optional permission flag, location refresh, and the
 * map finishing store rendering.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.map

import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModel

interface ClickAndCollectMapFragmentViewModel : BaseStoreFragmentViewModel {
    fun onViewReady(isLocationPermissionGranted: Boolean?)
    fun onRefreshCurrentLocation()
    fun mapFinishedDisplayingStores()
}
