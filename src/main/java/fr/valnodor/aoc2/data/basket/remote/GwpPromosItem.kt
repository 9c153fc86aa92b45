/*
 * Pairs a nullable promotion with a nullable product list, both bound from JSON by Gson.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class GwpPromosItem  (
    @SerializedName(value = "products")
    var products: List<Product>?,
    @SerializedName(value = "promotion")
    var promotion: PromotionBasket?

)
