/*
 * Holds one payment applied to a basket, read by Gson from same-named JSON keys, with the card
 * details nested as a SodaPaymentCard.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard

data class SodaPaymentInstrument(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("paymentCard")
    val paymentCard: SodaPaymentCard,
    @SerializedName("paymentMethodId")
    val paymentMethodId: String
)
