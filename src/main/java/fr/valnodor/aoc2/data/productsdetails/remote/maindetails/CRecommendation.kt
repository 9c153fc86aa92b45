/*
 * Maps a recommendation JSON object through Gson's serialized names.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

/**
 * Products stay List<Any>, so Gson builds generic maps and primitives, not typed objects.
 */
data class CRecommendation(
    @SerializedName("products")
    var products: List<Any>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("type")
    var type: String?
)
