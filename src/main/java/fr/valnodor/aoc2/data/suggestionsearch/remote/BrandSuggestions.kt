/*
 * Gson maps a brand suggestion response onto these properties, each bound to its JSON key.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

/**
 * Missing keys stay null; the brands and suggestedPhrases lists also allow null elements.
 */
data class BrandSuggestions(
    @SerializedName("brands")
    var brands: List<String?>? = null,
    @SerializedName("c_brandsDetails")
    var cBrandsDetails: List<CBrandsDetail>? = null,
    @SerializedName("suggested_phrases")
    var suggestedPhrases: List<SuggestedPhrase?>? = null,
    @SerializedName("suggested_terms")
    var suggestedTerms: List<SuggestedTerm>? = null,
    @SerializedName("_type")
    var type: String? = null
)
