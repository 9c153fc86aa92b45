/*
 * Fetches collection points from three endpoints and returns each result as an Observable. Each
 * public method reads the "PICKUP_BASE" or "PICKUP_BASE_PACKSTATION" entry from the app config
 * kept in shared preferences to get its target URL. It then builds either query parameters or a
 * map body and hands both to the Retrofit interface declared below. The locale and market from
 * LocaleUtils go into both POST bodies, so the server receives the app's current language and
 * country settings.
 */
package fr.valnodor.aoc2.data.network.collectionpoint

import fr.valnodor.aoc2.data.collectionpoint.remote.PackstationPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.RelayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.SameDayPointsResponse
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

class CollectionPointServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val collectionPointRequestAPI: CollectionPointRequestAPI = requestBuilder.create(CollectionPointRequestAPI::class.java)

    fun getPackStationPickupPointsByCoordinates(latitude: Double, longitude: Double): Observable<PackstationPointsResponse> {
        val baseUrl = aoc2SharedPreferences.getAppConfig()?.getValue("PICKUP_BASE_PACKSTATION")
        // The point is sent as "latitude,longitude" using Double's string form, so 48.85 and 2.35
        // become "48.85,2.35".
        val address = "$latitude,$longitude"
        // Results are sorted by distance from that point. The same value, 26, is passed as both
        // limit and per_page, and only page 1 is requested.
        return collectionPointRequestAPI.getPackStationPickupPointsByCoordinates(baseUrl, address, "distance_to_relative_point", 26, 26, 1)
    }

    fun getRelayPickupPointsByAddress(locationAddress: String?, relayPointsShippingTypes: List<String>?): Observable<RelayPointsResponse> {
        // The relay search path is appended to the configured base.
        val baseUrl = aoc2SharedPreferences.getAppConfig()?.getValue("PICKUP_BASE") + "/pr/search"
        // The map becomes the POST body; "types" holds the whole list of shipping types to search
        // for.
        val body: HashMap<String, Any?> = HashMap()
        body["language"] = LocaleUtils.getWordingConfigLocale()
        body["country"] = LocaleUtils.getAppMarketConfig()
        body["types"] = relayPointsShippingTypes
        body["address"] = locationAddress
        return collectionPointRequestAPI.getRelayPickupPointsByAddress(baseUrl, body)
    }

    /**
     * This posts to the same search path as the relay lookup, but sends a single "type" and "id"
     * instead of "types" and "address", to look up one known point.
     */
    fun verifyCollectionPointByTypeAndId(collectionPointId: String?, collectionPointShippingType: String?): Observable<RelayPointsResponse> {
        val baseUrl = aoc2SharedPreferences.getAppConfig()?.getValue("PICKUP_BASE") + "/pr/search"
        val body: HashMap<String, Any?> = HashMap()
        body["language"] = LocaleUtils.getWordingConfigLocale()
        body["country"] = LocaleUtils.getAppMarketConfig()
        body["type"] = collectionPointShippingType
        body["id"] = collectionPointId
        return collectionPointRequestAPI.verifyCollectionPointByTypeAndId(baseUrl, body)
    }

    @JvmSuppressWildcards interface CollectionPointRequestAPI {
        @GET
        fun getPackStationPickupPointsByCoordinates(@Url baseUrl: String?,
                                                    @Query("relative_point") address: String?,
                                                    @Query("sort_by") sort: String,
                                                    @Query("limit") limit: Int,
                                                    @Query("per_page") per_page: Int,
                                                    @Query("page") page: Int
        ): Observable<PackstationPointsResponse>

        @POST
        fun getRelayPickupPointsByAddress(@Url baseUrl: String?,
                                          @Body body: Map<String, Any?>?
        ): Observable<RelayPointsResponse>

        @POST
        fun getDhlPoints(@Url baseUrl: String?,
                         @Body body: Map<String, Any?>?
        ): Observable<RelayPointsResponse>

        @POST
        fun getSameDayLockersPointsByAddress(@Url baseUrl: String?,
                                             @Body body: Map<String, Any?>?
        ): Observable<SameDayPointsResponse>

        @POST
        fun verifyCollectionPointByTypeAndId(@Url baseUrl: String?,
                                             @Body body: Map<String, Any?>?
        ): Observable<RelayPointsResponse>
    }


}
