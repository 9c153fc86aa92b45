/*
 * Builds the search suggestion and popular search urls with SuggestionSearchUrlBuilder, reading
 * the locale from LocaleUtils on each call. It then hands each full url to the Retrofit interface
 * created from the inherited requestBuilder. No schedulers are applied here; the caller decides
 * the threads it subscribes on.
 */
package fr.valnodor.aoc2.data.network.suggestionsearch

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.suggestionsearch.remote.PopularSearchResponse
import fr.valnodor.aoc2.data.suggestionsearch.remote.SuggestionSearchResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Search suggestions for a typed term and the popular searches of the market.
 */
class SuggestionSearchServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * requestBuilder comes from BaseApiValnodorServiceCall; the interface below is created once
     * per instance.
     */
    private val suggestionSearchRequestAPI = requestBuilder.create(SuggestionSearchRequestAPI::class.java)
    private val suggestionSearchUrlBuilder = SuggestionSearchUrlBuilder(aoc2SharedPreferences)

    /**
     * A single "search_suggestion" segment, with the typed term as the "q" argument next to the
     * locale.
     */
    fun searchSuggestionForTerm(term: String): Observable<SuggestionSearchResponse> =
        suggestionSearchRequestAPI.searchSuggestionForTerm(
            suggestionSearchUrlBuilder.searchSuggestionForTerm(arrayListOf("search_suggestion"), term, LocaleUtils.getLocaleConfig())
        )

    /**
     * Three fixed segments lead to the popular searches object; only the locale is added as an
     * argument.
     */
    fun getPopularSearch(): Observable<PopularSearchResponse> =
        suggestionSearchRequestAPI.getPopularSearch(
            suggestionSearchUrlBuilder.getPopularSearch(
                arrayListOf("custom_objects", "OcapiConfigs", "PopularSearches"),
                LocaleUtils.getLocaleConfig()
            )
        )

    interface SuggestionSearchRequestAPI {
        @GET
        fun searchSuggestionForTerm(@Url url: String): Observable<SuggestionSearchResponse>

        @GET
        fun getPopularSearch(@Url url: String): Observable<PopularSearchResponse>
    }
}
