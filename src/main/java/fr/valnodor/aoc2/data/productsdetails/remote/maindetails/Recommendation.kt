/*
 * Holds one product recommendation parsed by Gson, mapping snake_case and underscore-prefixed JSON
 * keys onto Kotlin properties.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its property null.
 */
data class Recommendation(
    @SerializedName("recommendation_type")
    var recommendationType: fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RecommendationType?,
    @SerializedName("recommended_item_id")
    var recommendedItemId: String?,
    @SerializedName("recommended_item_link")
    var recommendedItemLink: String?,
    @SerializedName("_type")
    var type: String?
)
