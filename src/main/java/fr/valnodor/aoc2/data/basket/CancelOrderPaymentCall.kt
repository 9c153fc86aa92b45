/*
 * Holds the order, payment instrument and payment method ids for cancelling an order payment.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse

internal class CancelOrderPaymentCall(
    private val repository: SodaBasketRepository,
    private val orderId: String,
    private val paymentInstrumentId: String,
    private val paymentMethodId: String,
) {
    /**
     * Passes the three ids to the repository's service call in the order they were declared.
     */
    suspend operator fun invoke(): RemoteOrderResponse {
        return repository.serviceCall.cancelOrderPayment(orderId, paymentInstrumentId, paymentMethodId)
    }
}
