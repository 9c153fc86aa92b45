/*
 * Describes a credit-memo payment as a credit memo id plus an amount, instrument id and method id
 * under Gson names. Building it from an order payment instrument copies only the last three.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument

class OrderCreditMemo(
    @SerializedName("c_creditMemoID")
    var creditMemoId: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null
) {
    /**
     * The credit memo id stays null and must be assigned separately.
     */
    constructor(
        orderPaymentInstrument: OrderPaymentInstrument
    ) : this(
    ) {
        amount = orderPaymentInstrument.amount
        paymentMethodId = orderPaymentInstrument.paymentMethodId
        paymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
    }
}
