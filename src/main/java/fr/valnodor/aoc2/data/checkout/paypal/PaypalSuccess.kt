/*
 * Serializable pairing of an order response with a token that must not be null.
 */
package fr.valnodor.aoc2.data.checkout.paypal

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import java.io.Serializable

data class PaypalSuccess(
    val orderResponse: RemoteOrderResponse,
    val paypalToken: String,
) : Serializable
