/*
 * Gson order payload keyed by basket ID; the two optional fields default to null, and Gson leaves
 * null fields out when serializing.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class OrderModel(
    @SerializedName(value = "basketId")
    val basketId: String,
    @SerializedName(value = "signedPaymentAuthenticationResponse")
    val signedPaymentAuthenticationResponse: String? = null,
    @SerializedName(value = "transactionId")
    val transactionId: String? = null
)
