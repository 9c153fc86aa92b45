/*
 * Gson model naming a payment method, with optional PayPal details; both fields default to null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class OrderPaymentMethod(
	@SerializedName(value = "paymentMethodId")
	val paymentMethodId: String? = null,
	@SerializedName(value = "payPal")
	val payPal: PayPal? = null
)
