/*
 * Gson-mapped payment instrument payload that pairs a customer instrument id with a card, a
 * payment method id and a previous basket instrument id under c_oldPaymentInstrumentId.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.basket.remote.PaymentCard

data class CreditCardInstrumentParams (
    @SerializedName("customer_payment_instrument_id")
    var customerPaymentInstrumentId: String?,
    @SerializedName("c_oldPaymentInstrumentId")
    var oldBasketPaymentInstrumentId: String?,
    @SerializedName("payment_card")
    var paymentCard: PaymentCard?,
    @SerializedName("payment_method_id")
    var paymentMethodId: String?
)
