/*
 * Gson wrapper that reads the paymentInstruments array into a SodaPaymentCard list.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class PaymentCards(
    @SerializedName("paymentInstruments")
    var paymentCards: List<SodaPaymentCard>?
)
