/*
 * Gson model holding only the displayName key, nested in Variant.variationValues.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class VariationValues(
    @SerializedName("displayName")
    var displayName: String?
)
