package fr.valnodor.aoc2.ui.basket.main

/**
 * A basket fragment, told by its activity when a product's wish list state changes.
 */
interface BasketFragment {
    /**
     * Carries the variant whose wish list state changed, so only that product's icons need
     * refreshing.
     */
    fun updateWishListIconsFor(variantId: String, isInWishList: Boolean)
}
