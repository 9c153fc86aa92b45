/*
 * Card details for an order, Java-Serializable; with no SerializedName, Gson matches JSON keys to
 * the property names.
 */
package fr.valnodor.aoc2.data.order.remote

import java.io.Serializable

data class PaymentCardOrder(
        val expirationMonth: Int? = null,
        val expirationYear: Int? = null,
        val expired: Boolean? = null,
        val number: String? = null,
        val type: String? = null
): Serializable
