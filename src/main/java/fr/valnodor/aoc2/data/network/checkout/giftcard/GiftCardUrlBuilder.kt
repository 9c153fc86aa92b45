/*
 * Builds gift card URLs: both methods pair the caller's path segments with one locale query
 * parameter and pass them to the inherited build, with CommerceCloud as the service name.
 */
package fr.valnodor.aoc2.data.network.checkout.giftcard

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class GiftCardUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
        UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun addGiftCard(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

    /**
     * Identical to addGiftCard, so the two results differ only through pathList.
     */
    fun deleteGiftCard(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

}
