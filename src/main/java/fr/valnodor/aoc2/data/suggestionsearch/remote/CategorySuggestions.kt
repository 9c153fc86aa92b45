/*
 * Gson reads a category suggestion block holding lists of Category, SuggestedPhrase and
 * SuggestedTerm objects plus the _type string.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

/**
 * Each list is null when its key is absent, so it needs a null check before iterating.
 */
data class CategorySuggestions(
    @SerializedName("categories")
    var categories: List<Category>? = null,
    @SerializedName("suggested_phrases")
    var suggestedPhrases: List<SuggestedPhrase>? = null,
    @SerializedName("suggested_terms")
    var suggestedTerms: List<SuggestedTerm>? = null,
    @SerializedName("_type")
    var type: String? = null
)
