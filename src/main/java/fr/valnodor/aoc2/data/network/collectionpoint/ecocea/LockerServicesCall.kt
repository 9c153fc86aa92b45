/*
 * Searches same-day locker points for an address. It posts the market country, the address and the
 * requested shipping types to a lockers search URL derived from the inherited baseUrl, and returns
 * the SameDayPointsResponse as an Observable.
 */
package fr.valnodor.aoc2.data.network.collectionpoint.ecocea

import fr.valnodor.aoc2.data.collectionpoint.remote.SameDayPointsResponse
import fr.valnodor.aoc2.data.network.BaseEcoceaServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class LockerServicesCall(aoc2SharedPreferences: Aoc2SharedPreferences?, mockServiceConfig: MockServiceConfig?) : BaseEcoceaServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * This val is computed once, when the instance is created, so later changes to baseUrl are not
     * reflected.
     */
    private val serviceUrl = "$baseUrl/lockers/search"

    private val ecoceaServicesRequestAPI: EcoceaServicesRequestAPI = requestBuilder.create(EcoceaServicesRequestAPI::class.java)

    /**
     * Unlike the relay search, this body has no "language" key; only country, address and types
     * are sent.
     */
    fun getSameDayLockersPointsByAddress(locationAddress: String?, collectionPointShippingType: List<String>?): Observable<SameDayPointsResponse> {
        val body: HashMap<String, Any?> = HashMap()
        body["country"] = LocaleUtils.getAppMarketConfig()
        body["address"] = locationAddress
        body["types"] = collectionPointShippingType
        return ecoceaServicesRequestAPI.getSameDayLockersPointsByAddress(serviceUrl, body)
    }

    /**
     * The annotation keeps the Map parameter free of wildcard types in its Java signature, so
     * Retrofit reads it as a plain Map.
     */
    @JvmSuppressWildcards interface EcoceaServicesRequestAPI {
        @POST
        fun getSameDayLockersPointsByAddress(@Url baseUrl: String?,
                                             @Body body: Map<String, Any?>?
        ): Observable<SameDayPointsResponse>
    }

}
