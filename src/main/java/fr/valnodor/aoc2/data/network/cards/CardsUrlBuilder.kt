/*
 * Builds the card endpoint URLs by passing a caller-supplied path and a query-parameter map to the
 * inherited build call. All four getters pass false as the third argument to build, and only the
 * parameter map differs between them.
 */
package fr.valnodor.aoc2.data.network.cards

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class CardsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    fun getCards(
        pathList: List<String>,
        location: String,
        language: String,
        time: String,
        appType: String
    ): String {
        // Only time, location, language and appType come from the caller; userProfile is always
        // "All" and output is always "json". The language value goes out under the key "langue".
        val params: MutableMap<String, Any> = hashMapOf(
            "time" to time,
            "location" to location,
            "langue" to language,
            "appType" to appType,
            "userProfile" to "All",
            "output" to "json",
        )

        return build(pathList, params, false)
    }

    fun getWelcome(pathList: List<String>): String {
        // Welcome requests carry no query parameters, so null is passed in place of a map.
        return build(pathList, null, false)
    }

    fun getSignIn(pathList: List<String>, language: String): String {
        val params: MutableMap<String, Any> = hashMapOf(
            "langue" to language,
        )
        return build(pathList, params, false)
    }

    fun getLoyalty(pathList: List<String>, language: String): String {
        val params: MutableMap<String, Any> = hashMapOf(
            "langue" to language,
        )
        return build(pathList, params, false)
    }

    /**
     * The base builder declares this method, and this class answers "Cards" to it.
     */
    override fun getServiceName(): String {
        return "Cards"
    }
}
