package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.remote.Product

/**
 * Data class to get product promo code
 *
 */
data class LocalPromotionBasket(
    val id: String?,
    val isStrikePromotion: Boolean,
    val legalText: String?,
    val products: List<Product>?
)
