package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

/**
 * SODA payment card: a saved card of the customer or the card of a basket payment instrument.
 */
data class SodaPaymentCard(
    @SerializedName("creditCardToken") val creditCardToken: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("expirationMonth") val expirationMonth: Int? = null,
    @SerializedName("expirationYear") val expirationYear: Int? = null,
    @SerializedName("expired") val expired: Boolean? = null
)
