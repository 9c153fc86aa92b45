/*
 * Builds the in-store sales history URL for one customer under the service name SalesHistory,
 * which the UrlBuilder base class reads through getServiceName.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

class PurchaseHistoryInStoreUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String {
        return "SalesHistory"
    }

    fun getInstoreOrders(customerCode: String): String {
        // Values are typed Any?, so sort reaches build as the Boolean true and turning it into
        // text is left to build.
        val queryParams = hashMapOf<String, Any?>()
        queryParams["customercode"] = customerCode
        queryParams["locale"] = LocaleUtils.getCountryLocaleConfig()
        queryParams["sort"] = true
        // isOcapi is fixed to false, matching the key requested by the service call.
        return build(queryMap = queryParams, isOcapi = false)
    }

}
