/*
 * Gson model of one product variant that maps the snake_case keys product_id and variation_values
 * onto camelCase fields.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * price is a nullable Double, so a missing price reads as null, not zero.
 */
data class Variant(
    @SerializedName("link")
    var link: String?,
    @SerializedName("orderable")
    var orderable: Boolean?,
    @SerializedName("price")
    var price: Double?,
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("variation_values")
    var variationValues: VariationValues?
)
