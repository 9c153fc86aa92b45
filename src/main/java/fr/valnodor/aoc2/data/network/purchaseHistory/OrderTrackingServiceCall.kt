/*
 * Posts an order-tracking request and returns the untyped response as an RxJava Observable. Each
 * getOrderTracking call writes the tracking API key into the inherited header collection, then
 * gets the full URL from OrderTrackingUrlBuilder and sends it with the caller's body through a
 * Retrofit proxy created once per instance.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.BaseTrackApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class OrderTrackingServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) :
    BaseTrackApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val orderTrackingRequestAPI: OrderTrackingRequestAPI = getRequestBuilder().create(OrderTrackingRequestAPI::class.java)
    private val orderTrackingUrlBuilder = OrderTrackingUrlBuilder(aoc2SharedPreferences)

    fun getOrderTracking(body: Any?): Observable<Any> {
        // The key is written on every call, before the request is built, so it replaces whatever
        // an earlier call left under x-api-key.
        getHeadersArrayList()["x-api-key"] = orderTrackingUrlBuilder.getApiKey(isOcapi = false)
        return orderTrackingRequestAPI.getOrderTracking(orderTrackingUrlBuilder.getOrderTracking(arrayListOf("PackagesCustomer", "RESULT")), body)
    }

    interface OrderTrackingRequestAPI {
        @POST
        fun getOrderTracking(@Url url: String, @Body body: Any?): Observable<Any>
    }
}
