/*
 * Produces request URL strings for account-settings endpoints. Each method takes the caller's path
 * segments, puts its query parameters into a map keyed by parameter name, and passes both to the
 * inherited build method. The methods differ only in which parameters they set, and most of them
 * send just the locale. The getServiceName override gives the base class the name "CommerceCloud".
 */
package fr.valnodor.aoc2.data.network.accountsettings

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class AccountSettingsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    fun updateUserInfo(
        pathList: List<String>?,
        locale: String?,
        dataId: String?,
        verificationCode: String?,
        missionType: String?
    ): String {
        // Parameters without a value are left out of the query
        val parameters = hashMapOf(
            "locale" to locale,
            "dataId" to dataId,
            "verificationCode" to verificationCode,
            "missionType" to missionType
        )
        // filter returns a new map that keeps only the non-null entries. With locale "en" and the
        // other three null, build receives just locale=en, and a call with every value null passes
        // an empty map.
        return build(
            pathList, parameters.filter { it.value != null }
        )
    }

    fun updateUserLoyaltyStatus(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun updateUserCommunicationPreferences(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    /**
     * count and start are Ints, so the map's value type is inferred wider than String. build
     * therefore accepts non-String values here, unlike in the locale-only methods.
     */
    fun getUserAddresses(pathList: List<String>, locale: String, count: Int, start: Int): String {
        val parameters = hashMapOf(
            "locale" to locale,
            "count" to count,
            "start" to start,
        )
        return build(pathList, parameters)
    }

    fun setUserInvoiceAddress(
        pathList: List<String>,
        locale: String,
        customerAddressId: String,
    ): String {
        // This key is in snake_case, customer_address_id, unlike the camelCase keys in
        // updateUserInfo.
        val parameters = hashMapOf(
            "locale" to locale,
            "customer_address_id" to customerAddressId,
        )
        return build(pathList, parameters)
    }

    fun deleteUserAddress(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun addUserAddress(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun updateUserAddress(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun updateUserEmail(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun updateUserPassword(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    fun userCookie(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)
        return build(pathList, parameters)
    }

    /**
     * Calls build with the path alone, so no locale or other query parameter is attached.
     */
    fun getCitiesSuggestions(pathList: List<String>): String {
        return build(pathList)
    }

    fun getDistrictsByCitySuggestions(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)

        return build(pathList, parameters)
    }

    fun getAreasByCitySuggestions(pathList: List<String>, locale: String): String {
        val parameters = hashMapOf("locale" to locale)

        return build(pathList, parameters)
    }

    override fun getServiceName() = "CommerceCloud"
}
