/*
 * Builds the search suggestion and popular search urls from path segments plus query arguments
 * through UrlBuilder.build.
 */
package fr.valnodor.aoc2.data.network.suggestionsearch

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class SuggestionSearchUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    /**
     * The term goes in as the "q" argument, next to "locale".
     */
    fun searchSuggestionForTerm(pathList: List<String>, term: String, locale: String): String =
        build(pathList, hashMapOf("q" to term, "locale" to locale))

    fun getPopularSearch(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    /**
     * Service name the base UrlBuilder asks for; it matches the other Commerce Cloud builders.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
