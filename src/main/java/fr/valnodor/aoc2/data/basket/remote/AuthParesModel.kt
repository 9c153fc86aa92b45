/*
 * Gson model for a payment authentication reply. Every field is an optional String.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Gson can
 * then leave absent keys as null.
 */
data class AuthParesModel(
    @SerializedName("requestId") val requestId: String? = null,
    @SerializedName("paymentAuthenticationVersion") val paymentAuthenticationVersion: String? = null,
    @SerializedName("paymentAuthenticationState") val paymentAuthenticationState: String? = null,
    @SerializedName("paymentAuthenticationUrl") val paymentAuthenticationUrl: String? = null,
    @SerializedName("paymentAuthenticationTransactionId") val paymentAuthenticationTransactionId: String? = null,
    @SerializedName("paymentAuthenticationRequest") val paymentAuthenticationRequest: String? = null
)
