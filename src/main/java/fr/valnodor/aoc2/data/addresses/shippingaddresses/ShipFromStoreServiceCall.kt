/*
 * Asks the ship-from-store service which stores are eligible and returns the answer as an RxJava
 * Observable. The Retrofit interface is created once from the inherited requestBuilder. Every call
 * then passes the full search URL through @Url; that URL is the inherited baseUrl plus a fixed
 * path.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses

import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreRequestBody
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreResponse
import fr.valnodor.aoc2.data.network.BaseShipFromStoreServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class ShipFromStoreServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseShipFromStoreServiceCall(
    aoc2SharedPreferences,
    mockServiceConfig
) {

    /**
     * Runs after the base class constructor, so requestBuilder must already be set up there.
     */
    private val shipFromStoreRequestAPI: ShipFromStoreApi =
        requestBuilder.create(ShipFromStoreApi::class.java)

    /**
     * Computed once at construction, so a later change to baseUrl does not reach this URL.
     */
    private val serviceUrl: String = baseUrl + "/shipFromStore/v2/stores/search"


    interface ShipFromStoreApi {
        // The full endpoint is passed through @Url
        @POST
        fun getEligibleStore(
            @Url url: String?,
            @Body eligibleStoreRequestBody: EligibleStoreRequestBody?
        ): Observable<EligibleStoreResponse>
    }

    /**
     * As with Retrofit's RxJava adapter, the request is sent only when the returned Observable is
     * subscribed.
     */
    fun getEligibleStore(eligibleStoreRequestBody: EligibleStoreRequestBody): Observable<EligibleStoreResponse> =
        shipFromStoreRequestAPI.getEligibleStore(serviceUrl, eligibleStoreRequestBody)
}
