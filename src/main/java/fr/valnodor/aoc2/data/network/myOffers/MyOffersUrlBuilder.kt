/*
 * Assembles CommerceCloud URLs for the offers and rewards calls by passing path segments and a map
 * of query values to the inherited build; each URL method's map includes the locale.
 */
package fr.valnodor.aoc2.data.network.myOffers

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class MyOffersUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    fun getEcrmOffers(pathList:List<String>, locale: String, id: String?): String {
        // A null id from app config stays in the map as a null value.
        return build(pathList, hashMapOf("campaign_id" to id, "locale" to locale))
    }

    fun getBeautyBannerOffers(pathList:List<String>, locale: String): String {
        return build(pathList, hashMapOf("locale" to locale))
    }

    fun getOffers(pathList:List<String>, locale: String, isBasketOffers: Boolean): String {
        // Typed HashMap<String, Any> so the Boolean flag can be added; when isBasketOffers is
        // false the key is left out entirely rather than sent as false.
        val map = hashMapOf<String, Any>("action" to "getoffers", "locale" to locale)
        if (isBasketOffers) map["isBasketOffers"] = true
        return build(pathList, map)
    }

    fun getRewards(pathList:List<String>, locale: String, key: String): String {
        return build(pathList, hashMapOf("locale" to locale, "action" to "getoffers", "key" to key))
    }

    fun removeReward(pathList:List<String>, locale: String): String {
        return build(pathList, hashMapOf("locale" to locale))
    }

    fun applyCharity(pathList:List<String>, locale: String): String {
        return build(pathList, hashMapOf("locale" to locale))
    }

    override fun getServiceName(): String {
        return "CommerceCloud"
    }
}
