/*
 * Turns path segments and a locale into promo-code URLs through the base UrlBuilder.build. Add and
 * delete produce identical URLs from identical input.
 */
package fr.valnodor.aoc2.data.network.basket.promocode

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class PromoCodeUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    fun addPromoCode(pathList: List<String>, locale: String): String {
        val map = hashMapOf("locale" to locale)
        return build(pathList, map)
    }

    fun deletePromoCode(pathList: List<String>, locale: String): String {
        val map = hashMapOf("locale" to locale)
        return build(pathList, map)
    }

    /**
     * The service name "CommerceCloud" is handed to the base UrlBuilder through this override.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
