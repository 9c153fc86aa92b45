/*
 * Turns shipment path segments into CommerceCloud URLs for ShippingMethodsServiceCall, adding a
 * locale query parameter in every case and nothing else except for the country update.
 */
package fr.valnodor.aoc2.data.network.checkout.shippingmethods

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ShippingMethodsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
        UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun setShippingMethods(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

    fun updateShippingMethodsCountry(pathList: List<String>, locale: String): String {
        // The only builder here with a second parameter: use_as_billing is the Int 1, so the map
        // mixes String and Int values before reaching build.
        val queryParams = hashMapOf("locale" to locale, "use_as_billing" to 1)
        return build(pathList, queryParams)
    }

    fun patchBasketWithShipFromStoreDetails(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

    fun resetShipFromStoreDeliveryInformation(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

}
