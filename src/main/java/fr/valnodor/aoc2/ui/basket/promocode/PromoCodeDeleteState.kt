package fr.valnodor.aoc2.ui.basket.promocode

/**
 * State of promo code deletion
 */
sealed class PromoCodeDeleteState {
    /**
     * Success state with promo code id
     */
    data class Success(val promoCodeId: String) : PromoCodeDeleteState()

    /**
     * Error state
     */
    object Error : PromoCodeDeleteState()
}
