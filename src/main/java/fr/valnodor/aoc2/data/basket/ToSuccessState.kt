package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

/**
 * Wraps a remote order response in a [ResponseState.Success].
 */
internal suspend fun toSuccessState(data: RemoteOrderResponse): ResponseState.Success<RemoteOrderResponse> = ResponseState.Success(data)
