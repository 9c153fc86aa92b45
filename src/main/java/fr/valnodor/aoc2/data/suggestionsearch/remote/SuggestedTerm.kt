/*
 * Holds one suggestion keyed by its original term, with a list of Term entries and a _type tag.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class SuggestedTerm(
    @SerializedName("original_term")
    var originalTerm: String? = null,
    @SerializedName("terms")
    var terms: List<Term>? = null,
    @SerializedName("_type")
    var type: String? = null
)
