/*
 * Ties a source product to a target product by id and link.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

/**
 * The JSON holds both "_type" and "type", so "_type" maps to typeX to keep the two apart.
 */
data class ProductsLinks(
    @SerializedName("source_product_id")
    var sourceProductId: String?,
    @SerializedName("source_product_link")
    var sourceProductLink: String?,
    @SerializedName("target_product_id")
    var targetProductId: String?,
    @SerializedName("target_product_link")
    var targetProductLink: String?,
    @SerializedName("_type")
    var typeX: String?,
    @SerializedName("type")
    var type: String?
)
