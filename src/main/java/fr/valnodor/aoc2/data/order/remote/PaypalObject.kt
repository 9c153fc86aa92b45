/*
 * Java-Serializable holder for a PayPal redirect URL, which is a required non-null string.
 */
package fr.valnodor.aoc2.data.order.remote

import java.io.Serializable

data class PaypalObject(
    val redirectUrl: String
) : Serializable
