/*
 * Holds one order payment with only amount, ids and type, mapped to JSON by Gson; it is a plain
 * class, so it gets no generated equals, hashCode, toString or copy.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

class OrderMultibanco(
    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,

    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,

    @SerializedName("_type")
    var type: String? = null
) {
    /**
     * Leaves type null.
     */
    constructor(orderPaymentInstrument: OrderPaymentInstrument) : this() {
        amount = orderPaymentInstrument.amount
        paymentMethodId = orderPaymentInstrument.paymentMethodId
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
    }
}
