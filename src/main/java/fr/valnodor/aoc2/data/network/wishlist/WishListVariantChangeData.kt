package fr.valnodor.aoc2.data.network.wishlist

import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate

/**
 * Result of a wish list toggle, published to the screens showing the product.
 */
data class WishListVariantChangeData(
    val wishListOperation: WishListOperation,
    val wishListCount: Int,
    val isSuccess: Boolean,
    val wishListItemToUpdate: WishListItemToUpdate?
)
