/*
 * Builds gift wrap URLs for the CommerceCloud service by handing path segments and a locale query
 * parameter to the inherited build; setting a wrap may add one more parameter.
 */
package fr.valnodor.aoc2.data.network.checkout.giftwraps

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class GiftWrapsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
        UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun fetchGiftWraps(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)
        return build(pathList, queryParams)
    }

    fun setGiftWrap(pathList: List<String>, locale: String, wrapId: String?): String {
        val queryParams = mutableMapOf("locale" to locale)
        // A null wrapId leaves only locale in the map; otherwise the key is added spelled exactly
        // wrapID.
        wrapId?.let {
            queryParams["wrapID"] = it
        }
        return build(pathList, queryParams)
    }

}
