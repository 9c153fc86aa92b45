package fr.valnodor.aoc2.data.network.wishlist

import com.google.gson.annotations.SerializedName

/**
 * Body of the product list creation.
 */
data class WishList(
    @SerializedName("type") val type: String,
    @SerializedName("public") val public: Boolean
)
