/*
 * Gson reads a custom suggestion block holding a c_brandSpace list, a suggested_terms list and
 * _type, each null when its key is missing.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class CustomSuggestions(
    @SerializedName("c_brandSpace")
    var cBrandSpace: List<CBrandSpace>? = null,
    @SerializedName("suggested_terms")
    var suggestedTerms: List<SuggestedTerm>? = null,
    @SerializedName("_type")
    var type: String? = null
)
