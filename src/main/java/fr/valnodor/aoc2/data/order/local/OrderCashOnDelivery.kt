/*
 * Describes a cash-on-delivery payment as a Gson-mapped amount, instrument id, method id and type.
 * Its secondary constructor copies the first three from an order payment instrument.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

data class OrderCashOnDelivery(
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null
) {
    /**
     * Type is not copied here, so it stays null unless it is set afterwards.
     */
    constructor(
        orderPaymentInstrument: OrderPaymentInstrument,
    ) : this(
    ) {
        amount = orderPaymentInstrument.amount
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
        paymentMethodId = orderPaymentInstrument.paymentMethodId
    }
}
