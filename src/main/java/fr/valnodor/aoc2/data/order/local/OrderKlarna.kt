/*
 * Holds one order payment carrying an authorization status, mapped to JSON keys by Gson through
 * @SerializedName; each property is nullable and defaults to null.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

data class OrderKlarna(
    @SerializedName("_type")
    var type: String? = null,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("authorization_status")
    var klarnaAuthorizationStatus: KlarnaAuthorizationStatus? = null,

    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,

    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null

) {
    /**
     * Sets only amount and the two ids from the basket instrument; type and authorization status
     * stay null.
     */
    constructor(orderPaymentInstrument: OrderPaymentInstrument) : this() {
        amount = orderPaymentInstrument.amount
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
        paymentMethodId = orderPaymentInstrument.paymentMethodId
    }
}
