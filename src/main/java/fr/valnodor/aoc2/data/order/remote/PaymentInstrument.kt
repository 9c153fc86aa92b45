/*
 * Payment entry of an order, Java-Serializable, holding an amount plus an optional card or PayPal
 * object.
 */
package fr.valnodor.aoc2.data.order.remote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key "payPal" is read into the property paypal, and id and paymentMethodId have no
 * default.
 */
data class PaymentInstrument(
        val amount: Double? = null,
        val id:String,
        val paymentCard: PaymentCardOrder? = null,
        val paymentMethodId: String,
        @SerializedName("payPal")
        val paypal: PaypalObject? = null
): Serializable
