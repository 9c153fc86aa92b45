/*
 * Pairs a product_id, the only property without a default, with an optional link, description,
 * name and title read by Gson.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class ProductDetailsLink(
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("product_description")
    val product_description: String? = null,
    @SerializedName("product_name")
    val product_name: String? = null,
    @SerializedName("title")
    val title: String? = null
)
