/*
 * One payment on an order, pairing an amount with its card and its payment method id.
 */
package fr.valnodor.aoc2.data.basket.remote

data class PaymentInstrument(
    val amount: Double,
    val id: String,
    val paymentCard: PaymentCardOrder,
    val paymentMethodId: String
)
