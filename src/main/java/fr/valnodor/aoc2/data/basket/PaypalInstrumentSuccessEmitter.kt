/*
 * Emits a successful PayPal order response into the flow, wrapped as a Success state.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseState<RemoteOrderResponse>>.emitPaypalSuccess(
    response: RemoteOrderResponse,
) = emit(ResponseState.Success(response))
