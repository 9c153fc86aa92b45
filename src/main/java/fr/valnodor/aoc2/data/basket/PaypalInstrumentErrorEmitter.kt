/*
 * Reports a failed PayPal order call as a Failure state in the flow.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseState<RemoteOrderResponse>>.emitPaypalError(e: Exception) {
    // The status code and error list come from the shared exception helper.
    val (statusCode, errors) = handleSodaErrorException(e)
    emit(ResponseState.Failure(statusCode, errors))
}
