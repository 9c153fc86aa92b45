/*
 * Callback receiving the wishlist item to update after a click.
 */
package fr.valnodor.aoc2.data.network.wishlist

import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate

interface WishlistIconClickedListener {
    fun onWishlistClicked(wishListItem: WishListItemToUpdate)
}
