package fr.valnodor.aoc2.data.network.wishlist

import com.google.gson.annotations.SerializedName

/**
 * Body of a product list item creation.
 */
data class WishListItem(
    @SerializedName("product_id") val productId: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("type") val type: String,
    @SerializedName("public") val public: Boolean
)
