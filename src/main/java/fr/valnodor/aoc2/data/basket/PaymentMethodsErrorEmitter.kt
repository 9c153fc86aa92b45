/*
 * Turns an exception into a Failure state on a payment-methods flow, using the code and message
 * that handleSodaErrorException extracts, and emits it.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.payment.remote.PaymentMethods
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<PaymentMethods>>.emitPaymentMethodsError(e: Exception) {
    val (errorCode, debugMessage) = handleSodaErrorException(e)
    emit(ResponseState.Failure(statusCode = errorCode, statusMessage = debugMessage))
}
