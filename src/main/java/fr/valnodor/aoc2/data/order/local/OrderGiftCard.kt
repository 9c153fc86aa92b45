/*
 * Holds one gift-card payment on an order as a Gson-mapped object whose JSON keys come from
 * @SerializedName, with every property nullable and defaulting to null so any subset of keys can
 * be filled. It can also be built from a basket OrderPaymentInstrument.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

data class OrderGiftCard(
    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("c_giftCardBalance")
    var cGiftCardBalance: Double? = null,

    @SerializedName("c_giftCardExpirationDate")
    var cGiftCardExpirationDate: String? = null,

    @SerializedName("c_giftCardPinNo")
    var cGiftCardPinNo: String? = null,

    @SerializedName("c_giftCardRemainingBalance")
    var cGiftCardRemainingBalance: Double? = null,

    @SerializedName("masked_gift_certificate_code")
    var maskedGiftCertificateCode: String? = null,

    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,

    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,

    @SerializedName("_type")
    var type: String? = null
) {
    /**
     * Sets only amount, payment method id and payment instrument id from the basket instrument;
     * balance, remaining balance, expiry, PIN, masked code and type stay null until assigned.
     */
    constructor(orderPaymentInstrument: OrderPaymentInstrument) : this() {
        amount = orderPaymentInstrument.amount
        paymentMethodId = orderPaymentInstrument.paymentMethodId
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
    }
}
