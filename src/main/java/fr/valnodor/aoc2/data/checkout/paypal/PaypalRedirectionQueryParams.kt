/*
 * Holds three required flags and an optional token that defaults to null.
 */
package fr.valnodor.aoc2.data.checkout.paypal

data class PaypalRedirectionQueryParams(
    val success: Boolean,
    val error: Boolean,
    val paypalToken: String? = null,
    val cancel: Boolean,
)
