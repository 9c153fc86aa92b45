package fr.valnodor.aoc2.ui.basket.promocode

/**
 * Status of the promo code displayed in basket
 */
enum class PromoCodeStatus {
    /**
     * ENABLE is the only value shown as active in the basket list.
     */
    ENABLE,
    DISABLE
}
