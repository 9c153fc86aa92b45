/*
 * Deprecated, at warning level, contract for the older collection point screen's view model,
 * naming CollectionPointsActivityViewModel as its replacement. The view first reports readiness
 * with a context, an optional Places client and a params string. It then reports map or list
 * readiness, permission checks, possibly null location fixes, point clicks and marker closing. It
 * exposes observableOnUpdateShippingAddressSuccess as a Boolean live value.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.google.android.libraries.places.api.net.PlacesClient

import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel

@Deprecated("This interface should not be used anymore", ReplaceWith("fr.valnodor.aoc2.ui.collectionpoints.CollectionPointsActivityViewModel"),
    DeprecationLevel.WARNING)
interface CollectionPointActivityViewModel : BaseBottomButtonActivityViewModel {
    val observableOnUpdateShippingAddressSuccess: MutableLiveData<Boolean>

    fun onViewReady(context: Context, placesClient: PlacesClient?, params: String?)
    fun onMapOrListViewReady()
    fun onPermissionChecked()
    fun onCurrentLocationReceived(location: Location?)
    fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint)
    fun onMarkerClosed()
}
