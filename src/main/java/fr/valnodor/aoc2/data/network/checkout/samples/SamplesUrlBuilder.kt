/*
 * Builds the URL for fetching samples: the caller's path segments plus one locale query parameter
 * go to the inherited build, under the CommerceCloud service name.
 */
package fr.valnodor.aoc2.data.network.checkout.samples

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class SamplesUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
        UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun fetchSamples(pathList: List<String>, locale: String): String {
        val queryParams = mutableMapOf("locale" to locale)
        return build(pathList, queryParams)
    }
}
