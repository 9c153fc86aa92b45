/*
 * Describes a recommendation's kind as a numeric value with matching display text, read from JSON
 * by Gson.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class RecommendationType(
    @SerializedName("display_value")
    var displayValue: String?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("value")
    var value: Int?
)
