/*
 * Sends shipment changes for a basket and returns the updated RemoteBasket as an RxJava
 * Observable. Each public method lists path segments starting with baskets, basketId, shipments
 * and me. It asks ShippingMethodsUrlBuilder for the full URL with the current locale from
 * LocaleUtils, then calls the matching method of a Retrofit interface. The Retrofit proxy and the
 * URL builder are created once per instance and shared by all four calls.
 */
package fr.valnodor.aoc2.data.network.checkout.shippingmethods

import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.ShipFromStoreShipmentDetailsRequestBody
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Url

class ShippingMethodsServiceCall(
        aoc2SharedPreferences: Aoc2SharedPreferences,
        mockServiceConfig: MockServiceConfig?
) : BaseApiValnodorServiceCall(
        aoc2SharedPreferences,
        mockServiceConfig
) {

    private val shippingMethodsRequestAPI: ShippingMethodsRequestAPI =
            requestBuilder.create(ShippingMethodsRequestAPI::class.java)

    private val shippingMethodsUrlBuilder = ShippingMethodsUrlBuilder(aoc2SharedPreferences)

    /**
     * Set shipping method.
     *
     * @param shippingMethodId The new shipping method
     * @return returns the remote basket
     */
    fun setShippingMethods(
            basketId: String,
            shippingMethodId: String
    ): Observable<RemoteBasket> {
        // For basketId b1 the segments are baskets, b1, shipments, me, shipping_method, in that
        // order.
        val pathList = ArrayList<String>()
        with(pathList) {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
            add("shipping_method")
        }
        // Despite its name this map travels as the PUT body, not the query string, for example
        // {id=<shippingMethodId>}; only locale ends up in the URL.
        val queryParams = HashMap<String, String>()
        queryParams["id"] = shippingMethodId
        return shippingMethodsRequestAPI.setShippingMethods(
                shippingMethodsUrlBuilder.setShippingMethods(pathList, LocaleUtils.getLocaleConfig()),
                queryParams)
    }

    /**
     * Sends the ship-from-store details object as the PATCH body to the shipment path itself, one
     * segment shorter than the setShippingMethods path.
     */
    fun patchBasketWithShipFromStoreDetails(basketId: String, sfsShipmentDetails: ShipFromStoreShipmentDetailsRequestBody?): Observable<RemoteBasket> {
        val pathList = ArrayList<String>()
        with(pathList) {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
        }
        return shippingMethodsRequestAPI.patchBasketWithShipFromStoreDetails(
                shippingMethodsUrlBuilder.patchBasketWithShipFromStoreDetails(pathList, LocaleUtils.getLocaleConfig()),
                sfsShipmentDetails)
    }

    fun updateShippingMethodsCountry(basketId: String, countryCode: String): Observable<RemoteBasket> {
        val pathList = ArrayList<String>()
        with(pathList) {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
            add("shipping_address")
        }
        // Sent as the PUT body; for this call only, the URL builder adds locale and
        // use_as_billing=1 to the query string.
        val queryParams = HashMap<String, String>()
        queryParams["country_code"] = countryCode
        return shippingMethodsRequestAPI.updateShippingMethodsCountry(
                shippingMethodsUrlBuilder.updateShippingMethodsCountry(pathList, LocaleUtils.getLocaleConfig()),
                queryParams)
    }

    /**
     * PATCHes the same shipment path with c_fromStoreId, c_startHour and c_storeName each given an
     * empty string value.
     */
    fun resetShipFromStoreDeliveryInformation(basketId: String): Observable<RemoteBasket> {
        val pathList = ArrayList<String>()
        with(pathList) {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
        }
        val body = HashMap<String, String>()
        with(body) {
            put("c_fromStoreId", "")
            put("c_startHour", "")
            put("c_storeName", "")
        }
        return shippingMethodsRequestAPI.resetShipFromStoreDeliveryInformation(
                shippingMethodsUrlBuilder.resetShipFromStoreDeliveryInformation(pathList, LocaleUtils.getLocaleConfig()),
                body)
    }

    /**
     * Each endpoint's URL comes entirely from the argument, so ShippingMethodsUrlBuilder fixes the
     * path and query parameters rather than annotations.
     */
    interface ShippingMethodsRequestAPI {

        @PUT
        fun setShippingMethods(@Url url: String, @Body body: Map<String, String>): Observable<RemoteBasket>

        @PATCH
        fun patchBasketWithShipFromStoreDetails(@Url url: String, @Body shipFromStoreShipmentDetailsRequestBody: ShipFromStoreShipmentDetailsRequestBody?): Observable<RemoteBasket>

        @PUT
        fun updateShippingMethodsCountry(@Url url: String, @Body body: Map<String, String>): Observable<RemoteBasket>

        @PATCH
        fun resetShipFromStoreDeliveryInformation(@Url url: String, @Body body: Map<String, String>): Observable<RemoteBasket>

    }

}
