/*
 * Gson model of a discount block: percentage, description, code, conditions and two button labels,
 * all read as strings.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * discountPercentage is a String, so any arithmetic needs parsing first; each field is a nullable
 * var, null when the JSON omits its key.
 */
data class DiscountBlock(
        @SerializedName("discountPercentage")
        var discountPercentage: String?,
        @SerializedName("discountDescription")
        var discountDescription: String?,
        @SerializedName("discountCode")
        var discountCode: String?,
        @SerializedName("discountButtonLabel")
        var discountButtonLabel: String?,
        @SerializedName("discountSecondaryButtonLabel")
        var discountSecondaryButtonLabel: String?,
        @SerializedName("discountConditions")
        var discountConditions: String?
)
