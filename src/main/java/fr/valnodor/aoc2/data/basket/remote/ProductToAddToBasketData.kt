/*
 * Describes one product line to add to a basket, in the form Gson writes to JSON.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails

/**
 * Engraving details default to null when the caller gives none.
 */
class ProductToAddToBasketData(
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("quantity")
    var quantity: Int?,
    @SerializedName("c_engrave_details")
    var engravingDetails: EngravingDetails? = null
)
