/*
 * Holds a payment entry made of an amount, instrument id, method id and JSON "_type". The
 * instrument-based constructor copies the amount and both ids.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

class OrderFit(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName("_type")
    var type: String? = null,
) {
    /**
     * As in OrderCashOnDelivery, type stays null after this constructor.
     */
    constructor(orderPaymentInstrument: OrderPaymentInstrument) : this(
    ) {
        amount = orderPaymentInstrument.amount
        paymentMethodId = orderPaymentInstrument.paymentMethodId
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
    }
}
