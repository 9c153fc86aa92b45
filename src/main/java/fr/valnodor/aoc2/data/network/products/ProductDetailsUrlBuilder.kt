/*
 * Builds product-endpoint URLs for ProductDetailsServiceCall from path segments plus locale,
 * expand or store query values, under the service name "CommerceCloud".
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ProductDetailsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {
    override fun getServiceName(): String {
        return "CommerceCloud"
    }

    /**
     * The four methods that take expand have identical bodies: locale and expand go into a new
     * map, and the path list goes through to the inherited build unchanged.
     */
    fun getProductMainDetailsById(pathList: MutableList<String>, expand: String, locale: String):String {
        val queryParams = hashMapOf("locale" to locale,
                "expand" to expand)
        return build(pathList, queryParams)
    }

    fun getProductSecondaryDetailsById(pathList: MutableList<String>, expand: String, locale: String):String {
        val queryParams = hashMapOf("locale" to locale,
                "expand" to expand)
        return build(pathList, queryParams)
    }

    fun getProductSetSecondaryDetailsById(pathList: MutableList<String>, expand: String, locale: String):String {
        val queryParams = hashMapOf("locale" to locale,
                "expand" to expand)
        return build(pathList, queryParams)
    }

    fun getProductsListDetailsById(pathList: MutableList<String>, expand: String, locale: String):String {
        val queryParams = hashMapOf("locale" to locale,
                "expand" to expand)
        return build(pathList, queryParams)
    }

    fun getProductAvailabilityById(pathList: MutableList<String>, favoriteStoreId: String?, locale: String):String {
        // Only locale is set up front, because the store parameter is optional.
        val queryParams = hashMapOf("locale" to locale)
        // storeid is added only when favoriteStoreId is non-null; an empty string would still be
        // added. Example: store "42" yields both locale and storeid, while null yields locale
        // alone.
        favoriteStoreId?.let {
            queryParams["storeid"] = it
        }
        return build(pathList, queryParams)
    }
}
