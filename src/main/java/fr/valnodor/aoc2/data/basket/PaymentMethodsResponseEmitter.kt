/*
 * Emits a Success wrapping a payment-methods body, or a Failure with a fixed message and no status
 * code set when the body is null.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.payment.remote.PaymentMethods
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<PaymentMethods>>.emitPaymentMethodsResponse(
    body: PaymentMethods?
) {
    if (body != null) {
        emit(ResponseState.Success(body))
    } else {
        emit(ResponseState.Failure(statusMessage = "Wrong body response"))
    }
}
