/*
 * Fetches a customer's in-store orders as an Observable of InstoreOrder, using a Retrofit GET
 * whose whole URL is built at call time. getInstoreOrders first sets the x-api-key header from
 * PurchaseHistoryInStoreUrlBuilder and then asks that same builder for the URL, so the key and the
 * URL come from one builder.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.purchaseHistory.remote.InstoreOrder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

class PurchaseHistoryInStoreServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) :
    BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val orderHistoryRequestAPI: OrderHistoryRequestAPI = getRequestBuilder().create(OrderHistoryRequestAPI::class.java)
    private val purchaseHistoryUrlBuilder = PurchaseHistoryInStoreUrlBuilder(aoc2SharedPreferences)

    fun getInstoreOrders(customerCode: String): Observable<InstoreOrder> {
        getHeadersArrayList()["x-api-key"] = purchaseHistoryUrlBuilder.getApiKey(isOcapi = false)
        return orderHistoryRequestAPI.getInstoreOrders(purchaseHistoryUrlBuilder.getInstoreOrders(customerCode))
    }

    interface OrderHistoryRequestAPI {
        @GET
        fun getInstoreOrders(@Url url: String): Observable<InstoreOrder>
    }
}
