/*
 * Converts an exception into a Failure state on a delivery-methods flow and emits it, taking the
 * error code and debug message from handleSodaErrorException.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<DeliveryMethodsResponse>>.emitShippingMethodsError(
    e: Exception
) {
    val (errorCode, debugMessage) = handleSodaErrorException(e)
    emit(ResponseState.Failure(statusCode = errorCode, statusMessage = debugMessage))
}
