/*
 * Reads a customer's online purchase history: a page of orders, one order's details, and the
 * products behind a set of ids. Each method assembles a path segment list, takes the locale from
 * LocaleUtils.getLocaleConfig(), lets PurchaseHistoryUrlBuilder turn them into a full URL and
 * issues it as a GET through one Retrofit proxy made at construction. Unlike the in-store and
 * tracking calls, none of these methods writes an x-api-key header itself.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.purchaseHistory.remote.OnlineOrder
import fr.valnodor.aoc2.data.purchaseHistory.remote.OrderRelatedProducts
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.StringUtils
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

class PurchaseHistoryServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig?
) :
    BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val orderHistoryRequestAPI: OrderHistoryRequestAPI = getRequestBuilder().create(OrderHistoryRequestAPI::class.java)
    private val purchaseHistoryUrlBuilder = PurchaseHistoryUrlBuilder(aoc2SharedPreferences)

    /**
     * For customer 42 and start 20, the path segments are customers, 42 and orders, and start=20
     * and the locale are added as query parameters.
     */
    fun getOnlinesOrders(customerId: String, start: Int): Observable<OnlineOrder> {
        return orderHistoryRequestAPI.getOnlineOrders(
            purchaseHistoryUrlBuilder.getOnlineOrders(
                arrayListOf("customers", customerId, "orders"),
                LocaleUtils.getLocaleConfig(),
                start
            )
        )
    }

    fun getOrderDetails(orderId: String): Observable<Any> {
        return orderHistoryRequestAPI.getOrderDetails(
            purchaseHistoryUrlBuilder.getOrderDetails(
                arrayListOf("orders", orderId),
                LocaleUtils.getLocaleConfig()
            )
        )
    }

    fun getProductsListDetailsById(productIds: List<String>): Observable<OrderRelatedProducts> {
        // All ids are collapsed into one string that becomes a single path segment after products,
        // and expand is sent as images,recommendations.
        val productIdsString = StringUtils.listToString(productIds, ",", "(", ")")
        return orderHistoryRequestAPI.getProductDetailsListBySkuIds(
            purchaseHistoryUrlBuilder.getProductsListDetailsById(
                arrayListOf("products", productIdsString),
                "images,recommendations",
                LocaleUtils.getLocaleConfig()
            )
        )
    }

    interface OrderHistoryRequestAPI {
        @GET
        fun getOnlineOrders(@Url url: String): Observable<OnlineOrder>

        @GET
        fun getOrderDetails(@Url url: String): Observable<Any>

        @GET
        fun getProductDetailsListBySkuIds(@Url url: String): Observable<OrderRelatedProducts>
    }
}
