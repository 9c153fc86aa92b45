/*
 * Looks up stores, store services, click-and-collect stores, pickup points and geocoded places
 * through one Retrofit interface, and attaches a chosen store to a basket or product. Backend
 * calls pass a full URL built by SodaUrlBuilder from a relative path and a map of query values.
 * Geocoding calls use the absolute Woosmap or Google URLs in the annotations instead. The Woosmap
 * flag is read from shared preferences on every call, so changing it affects the next request. The
 * class keeps no state beyond the API proxy and the URL builder, and only getLocation reshapes a
 * response.
 */
package fr.valnodor.aoc2.data.newstores

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.data.newstores.local.StoreClickAndCollectShipmentData
import fr.valnodor.aoc2.data.newstores.remote.ClickAndCollectStoresResponse
import fr.valnodor.aoc2.data.newstores.remote.CollectionPointsResponse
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
import fr.valnodor.aoc2.data.woosmap.adress.Prediction
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.data.woosmap.locality.Locality
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.GoogleMapUtils
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Locale

/**
 * The methods reach preferences through the base class's member of the same name, because this
 * constructor parameter is not declared as a property.
 */
class StoresServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSodaServiceCall(aoc2SharedPreferences) {
    /**
     * Built once from the base class's request builder; annotations holding an absolute URL
     * override that builder's base URL.
     */
    private var storesRequestAPI: StoreRequestAPI = getRequestBuilder().create(StoreRequestAPI::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()

    interface StoreRequestAPI {
        // Sends the types and data values that getLocation and
        // getAutocompleteLocalitiesFromWoosmap supply, postal_code|locality and advanced.
        @GET("https://api.woosmap.com/localities/autocomplete/")
        suspend fun getAutocompleteLocalitiesFromWoosmap(
            @Query(value = "input") input: String,
            @Query(value = "private_key") apiKey: String,
            @Query(value = "components") components: String,
            @Query(value = "types") types: String,
            @Query(value = "data") data: String
        ): Localities

        // The trailing question mark is kept in the path, and Retrofit adds the query parameters
        // after it.
        @GET("https://api.woosmap.com/address/autocomplete/json?")
        suspend fun getAutocompleteAddressFromWoosmap(
            @Query(value = "input") input: String,
            @Query(value = "private_key") apiKey: String,
            @Query(value = "components") components: String
        ): Addresses

        // sensor=true is fixed in the path and the @Query values are added next to it; address is
        // nullable, and Retrofit leaves out a query parameter whose value is null.
        @GET("https://maps.googleapis.com/maps/api/geocode/json?sensor=true")
        suspend fun getLocationFromGoogleMapApi(
            @Query("address") address: String?,
            @Query("key") apiKey: String,
            @Query("components") components: String
        ): LocationResponse

        // Same geocode endpoint as the method above, but it looks up an address from a latlng
        // value instead of an address string.
        @GET("https://maps.googleapis.com/maps/api/geocode/json?sensor=true")
        suspend fun getAddressFromGoogleMapApi(
            @Query("latlng") latlng: String,
            @Query("key") apiKey: String,
            @Query("components") components: String
        ): LocationResponse

        // Returns LocationResponse, the type of the Google geocode calls, so both providers yield
        // the same result type.
        @GET("https://api.woosmap.com/address/details/json?")
        suspend fun getAddressDetailFromWoosmap(
            @Query(value = "public_id") publicId: String?,
            @Query(value = "private_key") apiKey: String
        ): LocationResponse

        @GET
        suspend fun getStoresByLocation(@Url url: String): StoresResponse

        @GET
        suspend fun getStoreById(@Url url: String): StoreWithServicesDetails

        @GET
        suspend fun getStoresServices(@Url url: String): ServicesResponse

        // The response body is typed as Any, so callers get no structured result from it.
        @PUT
        suspend fun setStoreClickAndCollectShipmentAddress(
            @Url url: String,
            @Body storeAndCustomerDataMap: StoreClickAndCollectShipmentData?
        ): Any

        // The map is sent as the request body; patchBasketWithStoreClickAndCollectShipmentAddress
        // supplies a single c_fromStoreId entry.
        @PATCH
        suspend fun patchBasketWithNewClickAndCollectShipmentAddress(
            @Url url: String,
            @Body storeIdMap: Map<String, String>
        ): SodaRemoteBasket

        @GET
        suspend fun getStoresForCAndC(@Url url: String): ClickAndCollectStoresResponse

        @GET
        suspend fun getClickAndCollectStoreById(@Url url: String): Store

        // Despite the set prefix, this is a GET that returns product details for the store id in
        // the query.
        @GET
        suspend fun setStoreForProductDeliveryClickAndCollect(
            @Url url: String
        ): PdpProductSecondaryDetails

        @GET
        suspend fun getCollectionPointsByLatLng(
            @Url url: String
        ): CollectionPointsResponse
    }

    /**
     * Keeps only the coordinates: a locality at lat 48.8, lng 2.3 becomes one Result whose
     * geometry location is 48.8, 2.3. A locality with no location gives a LocationResponse built
     * from default constructor arguments.
     */
    private fun mapLocalityToLocationResponse(locality: Locality): LocationResponse {
        return locality.location?.let {
            val r = Geometry(location = Location(latitude = it.lat, longitude = it.lng))
            LocationResponse(results = listOf(Result(geometry = r)))
        } ?: LocationResponse()
    }

    /**
     * Search radius is fixed at 50 km; paging uses count and start, so pageSize 10 with startIndex
     * 20 asks for the third page.
     */
    suspend fun getStoresByLocation(
        latitude: Double,
        longitude: Double,
        pageSize: Int,
        startIndex: Int = 0
    ) = storesRequestAPI.getStoresByLocation(
        sodaUrlBuilder.createUrl(
            "/stores/",
            mapOf(
                "distance_unit" to "km",
                "max_distance" to 50,
                "locale" to LocaleUtils.getLocaleConfig(),
                "country_code" to LocaleUtils.getAppConfigCountry(),
                "latitude" to latitude,
                "longitude" to longitude,
                "count" to pageSize,
                "start" to startIndex
            )
        )
    )

    /**
     * Google geocodes the free text directly, while Woosmap returns autocomplete localities and
     * only the first one is kept.
     */
    suspend fun getLocation(address: String): LocationResponse {
        return if (!aoc2SharedPreferences.isWoosmapActive()) {
            // The Google components value keeps the country code's case and writes the colon as
            // %3A, unlike the Woosmap calls, which lowercase the code with Locale.ROOT.
            storesRequestAPI.getLocationFromGoogleMapApi(
                address,
                GoogleMapUtils.getGoogleMapKey(),
                "country%3A${LocaleUtils.getAppConfigCountry()}"
            )
        } else {
            val woosmapResponse = storesRequestAPI.getAutocompleteLocalitiesFromWoosmap(
                address,
                aoc2SharedPreferences.woosmapKey,
                "country:${LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)}",
                "postal_code|locality",
                "advanced"
            )
            // A null list and an empty list both end in the same empty LocationResponse.
            woosmapResponse.localities?.let {
                if (it.isNullOrEmpty()) {
                    LocationResponse()
                } else {
                    // Only the first locality counts; any further matches are dropped.
                    mapLocalityToLocationResponse(it.get(0))
                }
            } ?: LocationResponse()
        }
    }

    /**
     * Woosmap looks up the prediction by its publicId, whereas Google geocodes the prediction's
     * description text, so the two branches take different inputs.
     */
    suspend fun getAddressDetail(location: Prediction) = if (aoc2SharedPreferences.isWoosmapActive()) {
        storesRequestAPI.getAddressDetailFromWoosmap(
            location.publicId,
            aoc2SharedPreferences.woosmapKey
        )
    } else {
        storesRequestAPI.getLocationFromGoogleMapApi(
            location.description,
            GoogleMapUtils.getGoogleMapKey(),
            "country%3A${LocaleUtils.getAppConfigCountry()}"
        )
    }

    /**
     * Sends the same parameters as the Woosmap branch of getLocation but returns the raw
     * Localities, so callers see every match.
     */
    suspend fun getAutocompleteLocalitiesFromWoosmap(
        input: String
    ) = storesRequestAPI.getAutocompleteLocalitiesFromWoosmap(
        input,
        aoc2SharedPreferences.woosmapKey,
        "country:${LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)}",
        "postal_code|locality",
        "advanced"
    )

    /**
     * Filters by the app's lowercased country code, and neither type nor data values are sent.
     */
    suspend fun getAutocompleteAddressesFromWoosmap(
        input: String
    ) = storesRequestAPI.getAutocompleteAddressFromWoosmap(
        input,
        aoc2SharedPreferences.woosmapKey,
        "country:${LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)}"
    )

    /**
     * storeId is placed into the path as given, with no query parameters.
     */
    suspend fun getStoreById(storeId: String) = storesRequestAPI.getStoreById(
        sodaUrlBuilder.createUrl("/stores/$storeId")
    )

    /**
     * Only the locale is sent; the response covers the store-services folder.
     */
    suspend fun getStoresServices() = storesRequestAPI.getStoresServices(
        sodaUrlBuilder.createUrl(
            "/folders/store-services/",
            mapOf("locale" to LocaleUtils.getLocaleConfig())
        )
    )

    /**
     * Uses PUT on the basket's shipping address for the current shipment ("me") and sends the
     * store and customer data as the body.
     */
    suspend fun setStoreClickAndCollectShipmentAddress(
        basketId: String,
        storeClickAndCollectShipmentData: StoreClickAndCollectShipmentData
    ) = storesRequestAPI.setStoreClickAndCollectShipmentAddress(
        sodaUrlBuilder.createUrl(
            "/baskets/$basketId/shipments/me/shipping_address/",
            mapOf(
                "locale" to LocaleUtils.getLocaleConfig()
            )
        ),
        storeClickAndCollectShipmentData
    )

    /**
     * Sets c_fromStoreId on the basket's current shipment, and the patched basket is returned.
     */
    suspend fun patchBasketWithStoreClickAndCollectShipmentAddress(
        basketId: String,
        storeId: String
    ) = storesRequestAPI.patchBasketWithNewClickAndCollectShipmentAddress(
        sodaUrlBuilder.createUrl(
            "/baskets/$basketId/shipments/me/",
            mapOf(
                "locale" to LocaleUtils.getLocaleConfig()
            )
        ),
        hashMapOf("c_fromStoreId" to storeId)
    )

    /**
     * This endpoint pages with limit and offset instead of count and start, and it is scoped to
     * the basket by basketId.
     */
    suspend fun getStoresForClickAndCollectByCoordinates(
        basketId: String,
        latitude: Double,
        longitude: Double,
        limit: Int,
        offset: Int
    ) = storesRequestAPI.getStoresForCAndC(
        sodaUrlBuilder.createUrl(
            "/store/v1/stores",
            mapOf(
                "basketId" to basketId,
                "locale" to LocaleUtils.getLocaleConfig(),
                "latitude" to latitude,
                "longitude" to longitude,
                "limit" to limit,
                "offset" to offset
            )
        )
    )

    /**
     * clickcollect is always true, and the product id list is sent as one string, in whatever form
     * the caller built it.
     */
    suspend fun getClickAndCollectStoreById(
        storeId: String,
        basketProductIdsList: String
    ) = storesRequestAPI.getClickAndCollectStoreById(
        sodaUrlBuilder.createUrl(
            "/stores/$storeId/",
            mapOf(
                "clickcollect" to true,
                "locale" to LocaleUtils.getLocaleConfig(),
                "country_code" to LocaleUtils.getAppConfigCountry(),
                "productlist" to basketProductIdsList
            )
        )
    )

    /**
     * The expand list asks for prices, images, variations, availability, promotions and links, and
     * storeid selects the store for availability.
     */
    suspend fun setStoreForProductDeliveryClickAndCollect(
        productVariantId: String,
        selectedStoreId: String
    ) = storesRequestAPI.setStoreForProductDeliveryClickAndCollect(
        sodaUrlBuilder.createUrl(
            "/products/$productVariantId/",
            mapOf(
                "locale" to LocaleUtils.getLocaleConfig(),
                "expand" to "prices,images,variations,availability,promotions,links",
                "storeid" to selectedStoreId,
            )
        )
    )

    /**
     * Same query shape as getStoresForClickAndCollectByCoordinates plus a sort value passed
     * through unchanged.
     */
    suspend fun getCollectionPointsByLatLng(
        basketId: String,
        latitude: Double,
        longitude: Double,
        limit: Int,
        offset: Int,
        sort: String
    ) = storesRequestAPI.getCollectionPointsByLatLng(
        sodaUrlBuilder.createUrl(
            "/store/v1/pickupPoints",
            mapOf(
                "basketId" to basketId,
                "locale" to LocaleUtils.getLocaleConfig(),
                "latitude" to latitude,
                "longitude" to longitude,
                "limit" to limit,
                "offset" to offset,
                "sort" to sort
            )
        )
    )
}
