/*
 * Builds guest-authentication and logout URLs for the "CommerceCloud" service. Both methods pass
 * the given path segments plus a one-entry locale option map to the inherited build method, so
 * their results differ only by the paths callers supply.
 */
package fr.valnodor.aoc2.data.network.authentication

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class GuestUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {
    override fun getServiceName(): String {
        return "CommerceCloud"
    }

    fun authenticateWithGuest(pathList: List<String>, locale: String): String {
        val options: MutableMap<String, String> = HashMap()
        options["locale"] = locale
        return build(pathList, options)
    }

    fun logout(pathList: List<String>, locale: String): String {
        val options: MutableMap<String, String> = HashMap()
        options["locale"] = locale
        return build(pathList, options)
    }
}
