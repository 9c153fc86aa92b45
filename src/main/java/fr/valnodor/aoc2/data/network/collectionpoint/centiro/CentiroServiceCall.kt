/*
 * Looks up Centiro collection points near a coordinate by posting it as a BodyAddress to a fixed
 * path under the base class's baseUrl, and returns the parsed CentiroPointsResponse as an
 * Observable.
 */
package fr.valnodor.aoc2.data.network.collectionpoint.centiro

import fr.valnodor.aoc2.data.collectionpoint.local.centiro.BodyAddress
import fr.valnodor.aoc2.data.collectionpoint.local.centiro.GeoAddress
import fr.valnodor.aoc2.data.collectionpoint.remote.CentiroPointsResponse
import fr.valnodor.aoc2.data.network.BaseCentiroApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class CentiroServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) : BaseCentiroApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val centiroRequestAPI: CentiroRequestAPI = requestBuilder.create(CentiroRequestAPI::class.java)

    fun getCentiroPoints(latitude: Double, longitude: Double): Observable<CentiroPointsResponse> {
        // The coordinate is nested: latitude and longitude sit inside a GeoAddress, which is the
        // address field of the body.
        val address = BodyAddress(address = GeoAddress(latitude = latitude, longitude = longitude))
        // The endpoint path is joined onto the inherited baseUrl each time the method is called.
        return centiroRequestAPI.getCentiroPoints("$baseUrl/centiro/relayPoint/v1/CollectionPoints", address)
    }

    interface CentiroRequestAPI {
        @POST
        fun getCentiroPoints(@Url url: String?,
                             @Body body: BodyAddress
        ): Observable<CentiroPointsResponse>
    }
}
