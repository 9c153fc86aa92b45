/*
 * Gathers numeric price figures for the checkout recap, with currency, shipping details and
 * adjustments; only shippingTotal is non-null, and every other field may be null.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import fr.valnodor.aoc2.data.basket.remote.SodaPriceAdjustment

data class PriceRecapUIModel(
    val total: Double?,
    val subTotal: Double?,
    val shippingTotal: Double,
    val currency: String?,
    val prezentUnlimited: Double?,
    val priceAdjustments: List<SodaPriceAdjustment>?,
    val shippingMethodId: String?,
    val shippingGroup: ShippingGroup?,
    val giftCardAmount: Double?,
    val creditNoteAmount: Double?,
    val totalDiscount: Double?,
)
