/*
 * Describes one basket line as Gson reads it from JSON, with each property bound to the key of the
 * same name by @SerializedName.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null and readers must check before use.
 */
data class SodaBasketItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("shadeId")
    var shadeId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("brandName")
    var brandName: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("maxQuantity")
    var maxQuantity: Int? = null,
    @SerializedName("price")
    var price: Float? = null,
    @SerializedName("salesPrice")
    var salesPrice: Float? = null,
    @SerializedName("discountPercentage")
    var discountPercentage: Int? = null
)
