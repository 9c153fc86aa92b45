/*
 * Builds registration URLs through the inherited build method, tagged with the CommerceCloud
 * service name.
 */
package fr.valnodor.aoc2.data.account.register

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class RegisterUrlBuilder(
    aoc2SharedPreferences: Aoc2SharedPreferences
) : UrlBuilder(aoc2SharedPreferences) {

    fun register(pathList: List<String>, locale: String?, dataId: String?, verificationCode: String?): String {
        // Null arguments are dropped, so a call with only locale passes a one-entry map to build.
        val params = hashMapOf("locale" to locale, "dataId" to dataId, "verificationCode" to verificationCode)
            .filterValues { it != null }

        return build(pathList, params)
    }

    override fun getServiceName() = "CommerceCloud"
}
