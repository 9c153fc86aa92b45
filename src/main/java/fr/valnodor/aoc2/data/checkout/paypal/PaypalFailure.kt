/*
 * Serializable record of an order id, optional payment ids and a back-press flag that defaults to
 * false.
 */
package fr.valnodor.aoc2.data.checkout.paypal

import java.io.Serializable

data class PaypalFailure(
    val orderId: String,
    val paymentInstrumentId: String?,
    val paymentMethodId: String?,
    val backPressed: Boolean = false,
) : Serializable
