/*
 * Turns the site configuration path segments and a locale into a url through the inherited
 * UrlBuilder.build.
 */
package fr.valnodor.aoc2.data.network.configuration

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the Commerce Cloud url of the site configuration.
 */
class ConfigUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    fun getSiteConfig(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    /**
     * Service name that the base UrlBuilder asks for.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
