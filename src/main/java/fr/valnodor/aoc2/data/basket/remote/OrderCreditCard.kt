/*
 * Gson model pairing a payment method ID with card details, under the JSON keys named below.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class OrderCreditCard(
    @SerializedName(value = "paymentMethodId")
    val paymentMethodId: String,
    @SerializedName(value = "paymentCard")
    val paymentCard: PaymentCreditCard
)
