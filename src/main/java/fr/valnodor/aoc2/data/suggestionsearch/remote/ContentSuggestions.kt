/*
 * Gson reads a content suggestion block with only a suggested_terms list and the _type string,
 * both nullable.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class ContentSuggestions(
    @SerializedName("suggested_terms")
    var suggestedTerms: List<SuggestedTerm>? = null,
    @SerializedName("_type")
    var type: String? = null
)
