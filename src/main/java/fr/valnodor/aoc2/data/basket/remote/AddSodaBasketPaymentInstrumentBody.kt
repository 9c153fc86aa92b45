/*
 * Request body carrying a payment method id plus an optional token and card.
 */
package fr.valnodor.aoc2.data.basket.remote

import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard

data class AddSodaBasketPaymentInstrumentBody(
        val paymentMethodId: String,
        val token: String?,
        val paymentCard: SodaPaymentCard?
)
