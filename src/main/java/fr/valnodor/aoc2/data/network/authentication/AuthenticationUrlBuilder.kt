/*
 * Builds login request URLs for the "CommerceCloud" service by passing the given path segments and
 * a single locale option to the inherited build method.
 */
package fr.valnodor.aoc2.data.network.authentication

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class AuthenticationUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {
    override fun getServiceName(): String {
        return "CommerceCloud"
    }

    fun login(pathList: List<String>, locale: String): String {
        val options: MutableMap<String, String> = HashMap<String, String>()
        options["locale"] = locale
        return build(pathList, options)
    }
}
