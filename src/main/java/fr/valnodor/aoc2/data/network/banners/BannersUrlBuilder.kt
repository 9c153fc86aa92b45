/*
 * Builds the urls of the banner contents. Each method passes its path segments and a single
 * "locale" query argument to the inherited UrlBuilder.build.
 */
package fr.valnodor.aoc2.data.network.banners

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the Commerce Cloud content urls of the banners.
 */
class BannersUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * Same build as getMarketingBanner. Only pathList decides which content the url reaches.
     */
    fun getPlpBannersIDs(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    fun getMarketingBanner(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    /**
     * Service name the base UrlBuilder asks for. The other Commerce Cloud builders use the same
     * value.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
