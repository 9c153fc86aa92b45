package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate

/**
 * The actions offered in the option menu of a basket line, as bits of [options] (delete, add to
 * or remove from the wish list), with the line and its wish list entry.
 */
data class BasketOptionButtons(
    val options: Int,
    val batchWishListItem: WishListItemToUpdate?,
    val localBasketItem: LocalBasketItem
) {
    /**
     * Distinct powers of two, so they combine with or. For example, DELETE or REMOVE_FROM_WISHLIST
     * is 5.
     */
    companion object {
        const val DELETE = 1
        const val ADD_TO_WISHLIST = 2
        const val REMOVE_FROM_WISHLIST = 4
    }
}
