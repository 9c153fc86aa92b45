/*
 * Updates the basket shipment named "me" on the remote service: its shipping address, collection
 * point, shipping method and ship-from-store field. Each public method builds the segments
 * baskets/<basketId>/shipments/me, plus a last segment where needed. It hands them with the
 * current locale to ShippingAddressesUrlBuilder, which returns the full URL. One Retrofit endpoint
 * is then called through @Url. Results come back as Observables typed Any, except for the
 * collection-point call, which yields a RemoteBasket.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.collectionpoint.local.ShippingMethodCollectionPointBody
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Url

class ShippingAddressesServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(
    aoc2SharedPreferences,
    mockServiceConfig
) {

    /**
     * Built once per instance from the inherited requestBuilder, which the base class constructor
     * must have set up.
     */
    private val shippingMethodsRequestAPI: ShippingMethodsRequestAPI =
        requestBuilder.create(ShippingMethodsRequestAPI::class.java)

    private var shippingAddressesUrlBuilder: ShippingAddressesUrlBuilder =
        ShippingAddressesUrlBuilder(aoc2SharedPreferences)

    /**
     * PUTs an empty map as the body. The address is chosen only by the customer_address_id query
     * parameter, which sits beside locale in the URL.
     */
    fun setShippingAddresses(basketId: String, addressId: String): Observable<Any> {
        val pathList = mutableListOf<String>()
        pathList.apply {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
            add("shipping_address")
        }
        return shippingMethodsRequestAPI.setShippingAddress(
            shippingAddressesUrlBuilder.setShippingAddresses(
                pathList,
                LocaleUtils.getLocaleConfig(),
                addressId
            ), hashMapOf()
        )
    }

    /**
     * PATCHes the shipment itself, with no last path segment. When isNotSFS is false, the body
     * sent is an empty map.
     */
    fun patchShippingStoreIdAddress(basketId: String, isNotSFS: Boolean): Observable<Any> {
        val pathList = mutableListOf<String>()
        pathList.apply {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
        }

        // Typed with Any? values to match the PATCH endpoint, whose body parameter is declared the
        // same way.
        val mapHeader: MutableMap<String, Any?> = hashMapOf()

        // Clears the ship-from-store id when the shipment is not ship-from-store
        if (isNotSFS) {
            mapHeader["c_fromStoreId"] = ""
        }

        return shippingMethodsRequestAPI.patchShippingStoreIdAddress(
            shippingAddressesUrlBuilder.patchShippingStoreIdAddress(
                pathList,
                LocaleUtils.getLocaleConfig(),
            ), mapHeader
        )
    }

    /**
     * Uses the same shipping_address path as the first overload, but sends the collection point as
     * the PUT body with only locale in the query. The answer is read as a RemoteBasket.
     */
    fun setShippingAddresses(basketId: String, shippingMethodCollectionPointBody: ShippingMethodCollectionPointBody): Observable<RemoteBasket> {
        val pathList = mutableListOf<String>()
        pathList.apply {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
            add("shipping_address")
        }
        return shippingMethodsRequestAPI.setShippingCollectionPoint(
            shippingAddressesUrlBuilder.setShippingAddresses(
                pathList,
                LocaleUtils.getLocaleConfig()
            ), shippingMethodCollectionPointBody
        )
    }

    /**
     * Sets the shipping method by PUTting a one-entry map with key "id" to .../shipping_method. It
     * reuses the setShippingAddress endpoint, because that endpoint just PUTs a string map.
     */
    fun setShippingProviderId(basketId: String, shippingProviderId: String): Observable<Any> {
        val pathList = mutableListOf<String>()
        pathList.apply {
            add("baskets")
            add(basketId)
            add("shipments")
            add("me")
            add("shipping_method")
        }
        val body: MutableMap<String, String> = hashMapOf()
        body["id"] = shippingProviderId
        return shippingMethodsRequestAPI.setShippingAddress(
            shippingAddressesUrlBuilder.setShippingAddresses(
                pathList,
                LocaleUtils.getLocaleConfig()
            ), body
        )
    }

    interface ShippingMethodsRequestAPI {

        @PUT
        fun setShippingAddress(@Url url: String, @Body body: Map<String, String>): Observable<Any>

        @PATCH
        fun patchShippingStoreIdAddress(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<Any>

        @PUT
        fun setShippingCollectionPoint(@Url url: String, @Body shippingMethodCollectionPointBody: ShippingMethodCollectionPointBody): Observable<RemoteBasket>

    }
}
