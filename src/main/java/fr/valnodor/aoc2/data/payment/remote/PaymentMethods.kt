/*
 * Gson wrapper for the paymentMethods array, searched by getFlexKey in PaymentMethodsKt.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class PaymentMethods(
    @SerializedName("paymentMethods")
    var paymentMethods: List<PaymentMethod>?
)
