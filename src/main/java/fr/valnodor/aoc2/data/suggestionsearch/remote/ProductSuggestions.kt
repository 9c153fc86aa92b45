/*
 * Maps a suggestion JSON reply to lists of products, suggested phrases and suggested terms plus
 * its _type tag, each nullable since keys may be absent.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class ProductSuggestions(
    @SerializedName("products")
    var products: List<Product>? = null,
    @SerializedName("suggested_phrases")
    var suggestedPhrases: List<SuggestedPhrase>? = null,
    @SerializedName("suggested_terms")
    var suggestedTerms: List<SuggestedTerm>? = null,
    @SerializedName("_type")
    var type: String? = null
)
