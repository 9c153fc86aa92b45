/*
 * Turns path segment lists into URLs for the CommerceCloud service used by the purchase history
 * calls. Each method only chooses which query parameters go to the inherited build, along with the
 * given segments.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class PurchaseHistoryUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String {
        return "CommerceCloud"
    }

    fun getOnlineOrders(pathList: List<String>, locale: String, start: Int): String {
        val queryParams = hashMapOf<String, Any?>()
        // start keeps its Int type in the Any? map. The two-argument build call leaves build's
        // other parameters, such as isOcapi, at their defaults.
        queryParams["start"] = start
        queryParams["locale"] = locale
        return build(pathList, queryParams)
    }

    fun getOrderDetails(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf<String, Any?>()
        queryParams["locale"] = locale
        return build(pathList, queryParams)
    }

    fun getProductsListDetailsById(pathList: List<String>, expand: String, locale: String): String {
        val queryParams = hashMapOf<String, Any?>()
        queryParams["locale"] = locale
        queryParams["expand"] = expand
        return build(pathList, queryParams)
    }
}
