/*
 * Supplies the service name "CommerceCloud" to the shared UrlBuilder and builds the URL for
 * marking a store as a favourite. The given path segments and a single locale query parameter are
 * passed to the inherited build.
 */
package fr.valnodor.aoc2.data.network.customers

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class CustomerUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun addStoreAsFavorite(pathList: List<String>, locale: String): String {
        val parameterMap = hashMapOf(
                "locale" to locale
        )

        return build(pathList, parameterMap)

    }

}
