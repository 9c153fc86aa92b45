package fr.valnodor.aoc2.ui.clickandcollect.main

import android.content.Context
import android.location.Location
import com.google.android.libraries.places.api.net.PlacesClient
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel

/**
 * Click and collect store choice: the location, the map and list tabs and the markers report here.
 */
interface ClickAndCollectActivityViewModel : BaseBottomButtonActivityViewModel {
    /**
     * params is nullable, so the screen must also start without launch data.
     */
    fun onViewReady(context: Context, placesClient: PlacesClient, params: String?)
    fun onNoUserLocation()
    fun onClickAndCollectLocationChanged(location: Location)
    fun onPermissionChecked()
    fun onMapOrListViewReady()
    /**
     * store is the LocalStore the map fragment stored as the tapped marker's tag.
     */
    fun onMarkerClicked(store: LocalStore)
    fun onMarkerClosed()
    fun onMoreClicked()
}
