/*
 * Wraps an order response in a success state without inspecting it, so every response counts as
 * success.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

internal suspend fun executePaypalPaymentOMSSequenceToSuccess(it: RemoteOrderResponse): ResponseState.Success<RemoteOrderResponse> {
    return ResponseState.Success(it)
}
