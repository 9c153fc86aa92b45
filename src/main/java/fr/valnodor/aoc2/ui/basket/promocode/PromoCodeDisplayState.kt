package fr.valnodor.aoc2.ui.basket.promocode

/**
 * State of promo code display
 */
sealed class PromoCodeDisplayState {
    /**
     * Loading state
     */
    object Loading : PromoCodeDisplayState()

    /**
     * Error state when list is empty
     */
    object ErrorEmpty : PromoCodeDisplayState()

    /**
     * Error state with an error text
     */
    data class Error(val errorText: String) : PromoCodeDisplayState()

    /**
     * Success state with a list of promo codes
     */
    data class Success(val coupon: List<DisplayablePromoCode>) : PromoCodeDisplayState()

}
