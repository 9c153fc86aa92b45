/*
 * Turns path segments and query parameters into request URLs for the shipping calls. Each method
 * passes them to the inherited build, and this subclass reports its service name to the base
 * class.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ShippingAddressesUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    /**
     * Adds customer_address_id beside locale. A HashMap keeps no insertion order, so the order of
     * the parameters is left to build.
     */
    fun setShippingAddresses(pathList: List<String>, locale: String, addressId: String): String {
        val queryList = hashMapOf(
            "locale" to locale,
            "customer_address_id" to addressId
        )
        return build(pathList, queryList)
    }

    fun setShippingAddresses(pathList: List<String>, locale: String): String {
        val queryList = hashMapOf(
            "locale" to locale
        )
        return build(pathList, queryList)
    }

    fun patchShippingStoreIdAddress(pathList: List<String>, locale: String): String {
        val queryList = hashMapOf(
            "locale" to locale
        )
        return build(pathList, queryList)
    }

    /**
     * The only override here; the base UrlBuilder calls it to learn which service these URLs
     * belong to.
     */
    override fun getServiceName(): String {
        return "CommerceCloud"
    }

}
