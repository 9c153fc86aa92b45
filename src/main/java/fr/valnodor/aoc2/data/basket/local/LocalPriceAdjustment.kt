/*
 * Describes one price adjustment on the basket, with a nullable legal-terms flag read through
 * showLegalTermsCart.
 */
package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.remote.Discount

data class LocalPriceAdjustment(
        val couponCode: String? = null,
        val appliedDiscount: Discount?,
        val priceAdjustmentItemText: String? = null,
        val cLegalText: String? = null,
        val cShowLegalTermsCart: Boolean? = null,
        val cStrikePromotion: Boolean? = null,
        val promotionId: String? = null
) {

    /**
     * A null flag counts as false, so only an explicit true returns true.
     */
    fun showLegalTermsCart(): Boolean {
        return cShowLegalTermsCart != null && cShowLegalTermsCart
    }
}
