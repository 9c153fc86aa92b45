package fr.valnodor.aoc2.data.model.wishlist

/**
 * Product whose wish list state is toggled, with the texts shown and tracked for it.
 */
data class WishListItemToUpdate(
    val name: String?,
    val brand: String?,
    val category: String?,
    val variantId: String?,
    val price: String?,
    val salesPrice: String?,
    val currency: String?,
    var productSetPrice: String? = null
)
