/*
 * Holds one coupon's code, id and display status; toString spells out the usual data-class format.
 */
package fr.valnodor.aoc2.ui.basket.promocode

data class DisplayablePromoCode(
    val promoCodeName: String?,
    val PromoCodeStatus: PromoCodeStatus,
    val promoCodeId: String?
) {
    override fun toString(): String {
        return "DisplayablePromoCode(promoCodeName=$promoCodeName, PromoCodeStatus=$PromoCodeStatus, promoCodeId=$promoCodeId)"
    }
}
