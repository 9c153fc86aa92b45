/*
 * Assembles request URLs for store searches, single-store lookups and the Click&Collect steps that
 * set a store, shipment address or delivery on a basket. Each public method takes the caller's
 * path segments, puts a fixed set of named parameters into a fresh HashMap, and returns whatever
 * the inherited build makes of the two. The class adds no state of its own beyond what its base
 * class gets from the shared preferences, so the methods can be called in any order. Parameter
 * names and fixed values live in the companion object.
 */
package fr.valnodor.aoc2.data.stores

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds and provides urls for store service.
 */
class StoreUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String {
        return "CommerceCloud"
    }

    // Get stores by location
    fun getStoresByLocation(pathList: List<String>, locale: String, countryCode: String, latitude: Double, longitude: Double, pageSize: Int, startIndex: Int): String {
        // The search radius is always 50 in km units, and count and start carry the caller's
        // paging values unchanged. A HashMap keeps no order, so the order listed here does not fix
        // any order in the result.
        val params = hashMapOf<String, Any>(KEY_DISTANCE_UNIT to DISTANCE_UNIT,
                KEY_MAX_DISTANCE to MAX_DISTANCE,
                KEY_LOCALE to locale,
                KEY_COUNTRY_CODE to countryCode,
                KEY_LATITUDE to latitude,
                KEY_LONGITUDE to longitude,
                KEY_COUNT to pageSize,
                KEY_START to startIndex)
        return build(pathList, params)
    }

    // Get stores by id
    fun getStoreById(pathList: List<String>): String {
        // Only the getservices flag is sent, with no locale, unlike every other builder here.
        val params = hashMapOf<String, Any>(KEY_GET_SERVICES to true)
        return build(pathList, params)
    }

    // Get stores for Click&Collect
    fun getStoresForCAndC(pathList: List<String>, locale: String, countryCode: String, latitude: Double, longitude: Double, selectedSkuId: String,
                          count: Int, start: Int, isLaunchedFromCheckout: Boolean): String {

        // Uses the same radius and paging keys as the location search, plus clickcollect=true and
        // the selected SKU as productlist. pdpstock is the inverse of isLaunchedFromCheckout, so a
        // call from checkout sends false and any other call sends true.
        val params = hashMapOf<String, Any>(KEY_DISTANCE_UNIT to DISTANCE_UNIT,
                KEY_MAX_DISTANCE to MAX_DISTANCE,
                KEY_COUNT to count,
                KEY_START to start,
                KEY_CLICK_AND_COLLECT to true,
                KEY_LOCALE to locale,
                KEY_COUNTRY_CODE to countryCode,
                KEY_LATITUDE to latitude,
                KEY_LONGITUDE to longitude,
                KEY_PDP_STOCK to !isLaunchedFromCheckout,
                KEY_PRODUCT_LIST to selectedSkuId)

        return build(pathList, params)
    }

    // Get store for Click&Collect by id
    fun getClickAndCollectStoreById(pathList: List<String>, locale: String, itemsIdsList: String): String {
        // itemsIdsList goes out as one string value, so any joining of several ids has to happen
        // before this call.
        val params = hashMapOf<String, Any>(KEY_CLICK_AND_COLLECT to true,
                KEY_LOCALE to locale,
                KEY_PRODUCT_LIST to itemsIdsList)
        return build(pathList, params)
    }

    // Get stores services
    fun getStoresServices(pathList: List<String>, locale: String): String {
        val params = hashMapOf<String, Any>(KEY_LOCALE to locale)
        return build(pathList, params)
    }

    fun setStoreClickAndCollectShipmentAddress(pathList: List<String>, locale: String): String {
        // use_as_billing is the integer 0, not a Boolean, so build receives it as an Int.
        val params = hashMapOf<String, Any>(KEY_LOCALE to locale, KEY_USE_AS_BILLING to 0)
        return build(pathList, params)
    }

    fun patchBasketWithStoreClickAndCollectShipmentAddress(pathList: List<String>, locale: String): String {
        val params = hashMapOf<String, Any>(KEY_LOCALE to locale)
        return build(pathList, params)
    }

    fun setStoreForProductDeliveryClickAndCollect(pathList: List<String>, locale: String, selectedStoreId: String): String {
        // expand carries one comma-joined value naming six sections, sent alongside the chosen
        // store id.
        val params = hashMapOf<String, Any>(
                KEY_LOCALE to locale,
                KEY_EXPAND to EXPAND,
                KEY_STORE_ID to selectedStoreId
        )
        return build(pathList, params)
    }

    companion object {
        /**
         * These are the parameter names shared by the builders, so renaming one changes the key in
         * every URL that uses it.
         */
        private const val KEY_LOCALE: String = "locale"
        private const val KEY_DISTANCE_UNIT: String = "distance_unit"
        private const val KEY_MAX_DISTANCE: String = "max_distance"
        private const val KEY_COUNTRY_CODE: String = "country_code"
        private const val KEY_LONGITUDE: String = "longitude"
        private const val KEY_LATITUDE: String = "latitude"
        private const val KEY_COUNT: String = "count"
        private const val KEY_START: String = "start"
        private const val KEY_CLICK_AND_COLLECT: String = "clickcollect"
        private const val KEY_PRODUCT_LIST: String = "productlist"
        private const val KEY_PDP_STOCK: String = "pdpstock"
        private const val KEY_GET_SERVICES: String = "getservices"
        private const val KEY_EXPAND: String = "expand"
        private const val KEY_USE_AS_BILLING: String = "use_as_billing"
        private const val KEY_STORE_ID = "storeid"
        private const val DISTANCE_UNIT: String = "km"
        private const val MAX_DISTANCE: Int = 50 // represents maximum distance allowed (50 km)
        /**
         * The whole list goes out as a single expand value, so adding a section means extending
         * this string.
         */
        private const val EXPAND: String = "prices,images,variations,availability,promotions,links"
    }
}
