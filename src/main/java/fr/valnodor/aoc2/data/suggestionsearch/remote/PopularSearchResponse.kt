/*
 * Maps a popular-search JSON reply to an availability flag and a list of phrases.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class PopularSearchResponse(
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("phrases")
    val phrases: List<Phrase>? = null
) {
    /**
     * One entry of phrases with its text, cgid and link; any key absent from the JSON leaves that
     * field null.
     */
    data class Phrase(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("cgid")
        val cgid: String? = null,
        @SerializedName("link")
        val link: String? = null
    )
}
