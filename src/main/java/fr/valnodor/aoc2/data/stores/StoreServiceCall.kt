/*
 * Store and click-and-collect requests work by turning lists of path segments into full URL
 * strings with StoreUrlBuilder, plus the locale config and app country. Those URLs go to a
 * Retrofit interface built from the inherited requestBuilder. Most calls return RxJava
 * Observables, while the store-services call is a suspend function returning a raw Response.
 * Geocoding and reverse geocoding check the Woosmap flag in the shared preferences held by the
 * base class. When it is set they call Woosmap, otherwise Google Maps. Both branches return
 * LocationResponse, so callers don't need to know which provider answered.
 */
package fr.valnodor.aoc2.data.stores

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.newstores.local.StoreClickAndCollectShipmentData
import fr.valnodor.aoc2.data.newstores.remote.Geometry
import fr.valnodor.aoc2.data.newstores.remote.Location
import fr.valnodor.aoc2.data.newstores.remote.LocationResponse
import fr.valnodor.aoc2.data.newstores.remote.Result
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.PdpProductSecondaryDetails
import fr.valnodor.aoc2.data.stores.remote.ServicesResponse
import fr.valnodor.aoc2.data.stores.remote.Store
import fr.valnodor.aoc2.data.stores.remote.StoreWithServicesDetails
import fr.valnodor.aoc2.data.stores.remote.StoresResponse
import fr.valnodor.aoc2.data.woosmap.adress.Addresses
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.data.woosmap.locality.Locality
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.GoogleMapUtils
import fr.valnodor.aoc2.utils.LocaleUtils
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

class StoreServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(
    aoc2SharedPreferences,
    mockServiceConfig
) {

    /**
     * Created once, after the base class has set up requestBuilder; every request below goes
     * through this one Retrofit-generated implementation.
     */
    private val storeRequestAPI: StoreRequestAPI =
        requestBuilder.create(StoreRequestAPI::class.java)

    private val storeUrlBuilder: StoreUrlBuilder = StoreUrlBuilder(aoc2SharedPreferences)

    fun getStoresByLocation(
        latitude: Double,
        longitude: Double,
        pageSize: Int,
        startIndex: Int
    ): Observable<StoresResponse> {
        // A fresh list is built on every call, so no path state is shared between requests.
        val storesByLocationPath = mutableListOf("stores")
        return storeRequestAPI.getStoresByLocation(
            storeUrlBuilder.getStoresByLocation(
                storesByLocationPath,
                LocaleUtils.getLocaleConfig(),
                LocaleUtils.getAppConfigCountry(),
                latitude,
                longitude,
                pageSize,
                startIndex
            )
        )
    }

    /**
     * First page only: startIndex is fixed at 0, so getStoresByLocation(48.8, 2.3, 20) asks for
     * stores 0 to 19.
     */
    fun getStoresByLocation(latitude: Double, longitude: Double, pageSize: Int,): Observable<StoresResponse> =
        getStoresByLocation(latitude, longitude, pageSize, 0)


    fun getStoreById(storeId: String): Observable<StoreWithServicesDetails> {
        // For storeId "123" the segments are ["stores", "123"].
        val storesByIdPath = mutableListOf("stores", storeId)
        return storeRequestAPI.getStoreById(
            storeUrlBuilder.getStoreById(
                storesByIdPath
            )
        )
    }

    /**
     * Returns Retrofit's Response as is, so an HTTP error status does not throw here; the caller
     * has to check isSuccessful and the body.
     */
    suspend fun getStoresServices(): Response<ServicesResponse> {
        val getStoresServicesPath = mutableListOf("folders", "store-services")
        return storeRequestAPI.getStoresServices(
            storeUrlBuilder.getStoresServices(
                getStoresServicesPath,
                LocaleUtils.getLocaleConfig()
            )
        )
    }

    fun setStoreClickAndCollectShipmentAddress(
        basketId: String,
        storeClickAndCollectShipmentData: StoreClickAndCollectShipmentData
    ): Observable<Any> {
        // Targets baskets/{basketId}/shipments/me/shipping_address; the data object is sent as the
        // PUT body.
        val paths = mutableListOf("baskets", basketId, "shipments", "me", "shipping_address")
        return storeRequestAPI.setStoreClickAndCollectShipmentAddress(
            storeUrlBuilder.setStoreClickAndCollectShipmentAddress(paths, LocaleUtils.getLocaleConfig()),
            storeClickAndCollectShipmentData
        )
    }

    fun patchBasketWithStoreClickAndCollectShipmentAddress(basketId: String, storeId: String): Observable<RemoteBasket> {
        val paths = mutableListOf("baskets", basketId, "shipments", "me")
        // The PATCH body is a single-entry map {"c_fromStoreId": storeId} sent to the basket's
        // "me" shipment; the Observable emits the RemoteBasket from the response.
        val storeAndCustomerDataMap = hashMapOf("c_fromStoreId" to storeId)
        return storeRequestAPI.patchBasketWithNewClickAndCollectShipmentAddress(storeUrlBuilder.patchBasketWithStoreClickAndCollectShipmentAddress(paths, LocaleUtils.getLocaleConfig()), storeAndCustomerDataMap)
    }

    fun getStoresForClickAndCollectByCoordinates(
        latitude: Double,
        longitude: Double,
        selectedSkuId: String?,
        count: Int,
        start: Int,
        isLaunchedFromCheckout: Boolean
    ): Observable<StoresResponse> {
        return storeRequestAPI.getStoresForCAndC(
            selectedSkuId?.let {
                val getStoresForCAndCPath = mutableListOf("stores")
                storeUrlBuilder.getStoresForCAndC(
                    getStoresForCAndCPath,
                    LocaleUtils.getLocaleConfig(),
                    LocaleUtils.getAppConfigCountry(),
                    latitude,
                    longitude,
                    it,
                    count,
                    start,
                    isLaunchedFromCheckout
                )
            }
        )
    }

    fun getClickAndCollectStoreById(storeId: String, basketProductIdsList: String?): Observable<Store> {
        val paths = mutableListOf("stores", storeId)
        return storeRequestAPI.getClickAndCollectStoreById(
            basketProductIdsList?.let {
                storeUrlBuilder.getClickAndCollectStoreById(
                    paths,
                    LocaleUtils.getLocaleConfig(),
                    it
                )
            }
        )
    }

    fun setStoreForProductDeliveryClickAndCollect(
        productVariantId: String?,
        selectedStoreId: String?
    ): Observable<PdpProductSecondaryDetails> {
        val paths = mutableListOf<String>()
        paths.add("products")
        // A null variant id leaves the path as ["products"] alone.
        if (productVariantId != null) { paths.add(productVariantId) }
        return storeRequestAPI.setStoreForProductDeliveryClickAndCollect(
            storeUrlBuilder.setStoreForProductDeliveryClickAndCollect(paths, LocaleUtils.getLocaleConfig(), selectedStoreId!!))
    }

    // convert a string address to lat/long, with Woosmap when active, otherwise with the Google Maps api, filtered by country
    fun getLocationFromApi(address: String): Observable<LocationResponse> {
        // Woosmap branch: the country filter is lowercased, so app country "FR" gives
        // "country:fr"; the search is limited to postal codes and localities.
        return if (aoc2SharedPreferences.isWoosmapActive) {
            this.storeRequestAPI.getAutocompleteLocalitiesFromWoosmap(address, aoc2SharedPreferences.woosmapKey, "country:${LocaleUtils.getAppConfigCountry().lowercase()}", "postal_code|locality","advanced").flatMap {
                // Only the first locality is used; a null or empty list emits an empty
                // LocationResponse, so downstream code sees no result rather than an error.
                if (it.localities.isNullOrEmpty()) {
                    Observable.just(LocationResponse())
                }
                else {
                    Observable.just(mapLocalityToLocationResponse(it.localities!![0]))
                }
            }
        } else {
            // Google branch: the country code is not lowercased here, and the colon of the filter
            // is already written as %3A.
            this.storeRequestAPI.getLocationFromGoogleMapApi(address, GoogleMapUtils.getGoogleMapKey(), "country%3A" + LocaleUtils.getAppConfigCountry())
        }
    }

    /**
     * Converts a Woosmap locality into the Google-shaped LocationResponse: one Result whose
     * geometry carries lat and lng, or an empty response when the locality has no location.
     */
    private fun mapLocalityToLocationResponse(it: Locality): LocationResponse {
        val location = it.location
        return if (location == null) {
            LocationResponse()
        } else {
            LocationResponse(listOf(Result(geometry = Geometry(
                location = Location(latitude = location.lat, longitude = location.lng)
            ))))
        }
    }

    fun getAddressFromApi(coordinates: String):Observable<LocationResponse> {
        // The coordinates string is sent unchanged as the latlng parameter, so its format is set
        // by the caller.
        return if (aoc2SharedPreferences.isWoosmapActive) {
            this.storeRequestAPI.getAddressFromWoosmap(coordinates, aoc2SharedPreferences.woosmapKey, "country:${LocaleUtils.getAppConfigCountry().lowercase()}")
        } else {
            this.storeRequestAPI.getAddressFromGoogleMapApi(coordinates, GoogleMapUtils.getGoogleMapKey(), "country%3A" + LocaleUtils.getAppConfigCountry())
        }
    }

    /**
     * Always uses Woosmap, with the same lowercased country filter and types as
     * getLocationFromApi, whatever the isWoosmapActive flag says.
     */
    fun getAutocompleteLocalitiesFromWoosmap(input:String): Observable<Localities> {
        return this.storeRequestAPI.getAutocompleteLocalitiesFromWoosmap(input, aoc2SharedPreferences.woosmapKey, "country:${LocaleUtils.getAppConfigCountry().lowercase()}", "postal_code|locality","advanced")
    }

    /**
     * Also always uses Woosmap; only the country filter is sent, with no types or data parameters.
     */
    fun getAutocompleteAddressesFromWoosmap(input:String): Observable<Addresses> {
        return this.storeRequestAPI.getAutocompleteAddressFromWoosmap(input, aoc2SharedPreferences.woosmapKey, "country:${LocaleUtils.getAppConfigCountry().lowercase()}")
    }

    interface StoreRequestAPI {
        @GET
        fun getStoresByLocation(@Url url: String): Observable<StoresResponse>

        @GET
        fun getStoreById(@Url url: String): Observable<StoreWithServicesDetails>

        @GET
        suspend fun getStoresServices(@Url url: String): Response<ServicesResponse>

        @PUT
        fun setStoreClickAndCollectShipmentAddress(
            @Url url: String,
            @Body storeAndCustomerDataMap: StoreClickAndCollectShipmentData
        ): Observable<Any>

        @GET
        fun getStoresForCAndC(@Url url: String?,): Observable<StoresResponse>

        @GET
        fun getClickAndCollectStoreById(@Url url: String?): Observable<Store>

        /**
         * Despite the set prefix, this is a plain GET; the store choice travels only in the URL
         * built by StoreUrlBuilder.
         */
        @GET
        fun setStoreForProductDeliveryClickAndCollect(@Url url: String): Observable<PdpProductSecondaryDetails>

        /**
         * sensor=true is fixed in the annotation, and address, key and components are appended
         * after it.
         */
        @GET("https://maps.googleapis.com/maps/api/geocode/json?sensor=true")
        fun getLocationFromGoogleMapApi(@Query("address") address: String, @Query("key") googleMapKey: String, @Query("components") componentsFilter: String): Observable<LocationResponse>

        /**
         * The parameter named googleMapKey is sent to Woosmap as private_key.
         */
        @GET("https://api.woosmap.com/address/geocode/json?")
        fun getAddressFromWoosmap(@Query("latlng") coordinates: String, @Query("private_key") googleMapKey: String, @Query("components") componentsFilter: String): Observable<LocationResponse>

        @GET("https://maps.googleapis.com/maps/api/geocode/json?sensor=true")
        fun getAddressFromGoogleMapApi(@Query("latlng") coordinates: String, @Query("key") googleMapKey: String, @Query("components") componentsFilter: String): Observable<LocationResponse>

        @GET("https://api.woosmap.com/localities/autocomplete/")
        fun getAutocompleteLocalitiesFromWoosmap(@Query("input") address: String, @Query("private_key") googleMapKey: String, @Query("components") componentsFilter: String, @Query("types") types: String, @Query("data") data: String): Observable<Localities>

        @GET("https://api.woosmap.com/address/autocomplete/json?")
        fun getAutocompleteAddressFromWoosmap(@Query("input") address: String, @Query("private_key") googleMapKey: String, @Query("components") componentsFilter: String): Observable<Addresses>

        /**
         * The map body is serialized by the converter configured on requestBuilder.
         */
        @PATCH
        fun patchBasketWithNewClickAndCollectShipmentAddress(
            @Url url: String, @Body storeAndCustomerDataMap: Map<String, String>
        ): Observable<RemoteBasket>
    }
}
