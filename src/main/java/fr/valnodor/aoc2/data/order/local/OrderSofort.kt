/*
 * Holds a Sofort payment entry of an order, serialized by Gson under the keys in each
 * @SerializedName, with every field nullable and null by default.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

public class OrderSofort(
    amount: Double? = null,
    paymentInstrumentId: String? = null,
    paymentMethodId: String? = null,
    type: String? = null
) {

    @SerializedName("amount")
    public var amount: Double? = amount

    @SerializedName("payment_instrument_id")
    public var paymentInstrumentId: String? = paymentInstrumentId

    @SerializedName("payment_method_id")
    public var paymentMethodId: String? = paymentMethodId

    @SerializedName("_type")
    public var type: String? = type

    /**
     * Copies the amount, payment method id and instrument id from an OrderPaymentInstrument; type
     * is left null, so `_type` is not written under Gson's default settings.
     */
    public constructor(orderPaymentInstrument: OrderPaymentInstrument) : this() {
        amount = orderPaymentInstrument.amount
        paymentMethodId = orderPaymentInstrument.paymentMethodId
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
    }


}
