/*
 * Card details nested in each PaymentInstrument: expiry month and year, number, type and expired
 * flag.
 */
package fr.valnodor.aoc2.data.basket.remote

data class PaymentCardOrder(
    val expirationMonth: Int,
    val expirationYear: Int,
    val expired: Boolean,
    val number: String,
    val type: String
)
