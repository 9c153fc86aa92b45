/*
 * Sets an order's PayPal payment instrument through the repository's service call and returns the
 * order response.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.OrderPaymentMethod
import fr.valnodor.aoc2.data.basket.remote.PayPal
import fr.valnodor.aoc2.data.order.remote.PaymentInstrument
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse

/**
 * The instrument id is sent on its own, while its payment method id travels with the PayPal token.
 */
internal suspend fun SodaBasketRepository.updatePaypalPaymentInstrument(
    orderId: String,
    paymentInstrument: PaymentInstrument,
    paypalToken: String,
): RemoteOrderResponse =
    serviceCall.updateOrderPaypalPaymentInstrument(
        orderId,
        paymentInstrument.id,
        OrderPaymentMethod(
            paymentInstrument.paymentMethodId,
            PayPal(paypalToken)
        )
    )
