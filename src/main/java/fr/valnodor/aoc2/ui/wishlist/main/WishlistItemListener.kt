/*
 * Contract through which a wish list tile reports taps on its actions; every callback receives the
 * tile's product, which may be null.
 */
package fr.valnodor.aoc2.ui.wishlist.main

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

/**
 * Actions on one wish list tile.
 */
interface WishlistItemListener {
    fun onSelectItem(wishlistProductItem: LocalProductMainDetails?)
    fun onMenuClicked(wishlistProductItem: LocalProductMainDetails?)
    fun onProductClicked(wishlistProductItem: LocalProductMainDetails?)
    fun onDeleteClicked(wishlistProductItem: LocalProductMainDetails?)
    /**
     * WishlistAdapter stores the tapped button as currentItemButton before calling this.
     */
    fun onAddToBasketClicked(wishlistProductItem: LocalProductMainDetails?)
    fun onNotifyMeClicked(wishlistProductItem: LocalProductMainDetails?)
    fun onShareClick(wishlistProductItem: LocalProductMainDetails?)
}
