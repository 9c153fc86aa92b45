package fr.valnodor.aoc2.data.wishlist.db

/**
 * A product id of the shopper's wish list stored on the device.
 */
data class WishListItemEntity(val productId: String)
