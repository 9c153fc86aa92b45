package fr.valnodor.aoc2.data.checkout.custommodels

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem

/**
 * A basket line that a store cannot supply for click and collect.
 */
data class StoreClickAndCollectUnavailableProducts(
    var productId: String?,
    var basketItemId: String?,
    var quantity: Int?,
    var imageUrl: String?,
    var name: String?,
    var basketItem: LocalBasketItem?
)
