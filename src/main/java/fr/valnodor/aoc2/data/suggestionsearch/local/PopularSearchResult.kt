/*
 * Turns an optional popular-search response into a list of PopularSearchModel entries, filled once
 * in init.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local

import fr.valnodor.aoc2.data.suggestionsearch.remote.PopularSearchResponse

class PopularSearchResult(popularSearchResponse: PopularSearchResponse?) {

    val popularsSearch = ArrayList<PopularSearchModel>()

    init {
        // Only a response with available set to true adds entries; null phrases or texts are
        // skipped.
        if (popularSearchResponse?.available == true) {
            val phrases = popularSearchResponse?.phrases
            phrases?.forEach {
                it?.let { phrase ->
                    phrase.text?.let { text ->
                        popularsSearch.add(PopularSearchModel(text))
                    }
                }
            }
        }
    }

}
