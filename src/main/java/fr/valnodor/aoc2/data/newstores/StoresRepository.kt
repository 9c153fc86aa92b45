/*
 * Wraps StoresServiceCall for the store picker. It flattens responses into lists, with null turned
 * into empty, and into optional coordinates.
 */
package fr.valnodor.aoc2.data.newstores

import com.google.android.gms.maps.model.LatLng

import fr.valnodor.aoc2.data.newstores.remote.ClickAndCollectStore
import fr.valnodor.aoc2.data.newstores.remote.CollectionPoint
import fr.valnodor.aoc2.data.newstores.remote.LocationResponse
import fr.valnodor.aoc2.data.woosmap.adress.Prediction

/**
 * Places, stores and pick-up points of the new checkout's store picker.
 */
class StoresRepository(private val storesServiceCall: StoresServiceCall) {

    /**
     * A response without predictions gives an empty list.
     */
    suspend fun searchPlaces(query: String): List<Prediction> =
        storesServiceCall.getAutocompleteAddressesFromWoosmap(query).predictions.orEmpty()

    /**
     * Both getLocation overloads return null unless latitude and longitude are both present.
     */
    suspend fun getLocation(address: String): LatLng? =
        storesServiceCall.getLocation(address).toLatLng()

    suspend fun getLocation(prediction: Prediction): LatLng? =
        storesServiceCall.getAddressDetail(prediction).toLatLng()

    /**
     * A single request with PAGE_SIZE and 0; no further page is fetched.
     */
    suspend fun getClickAndCollectStores(basketId: String, latitude: Double, longitude: Double): List<ClickAndCollectStore> =
        storesServiceCall.getStoresForClickAndCollectByCoordinates(basketId, latitude, longitude, PAGE_SIZE, 0)
            .stores.orEmpty()

    /**
     * The same single request as the stores, plus the "distance" sort argument.
     */
    suspend fun getCollectionPoints(basketId: String, latitude: Double, longitude: Double): List<CollectionPoint> =
        storesServiceCall.getCollectionPointsByLatLng(basketId, latitude, longitude, PAGE_SIZE, 0, SORT_BY_DISTANCE)
            .collectionPoints.orEmpty()

    /**
     * For example, latitude 48.8 with longitude null returns null, not a half-filled LatLng.
     */
    private fun LocationResponse.toLatLng(): LatLng? {
        val latitude = location?.latitude ?: return null
        val longitude = location?.longitude ?: return null
        return LatLng(latitude, longitude)
    }

    companion object {
        const val PAGE_SIZE = 10
        const val SORT_BY_DISTANCE = "distance"
    }
}
