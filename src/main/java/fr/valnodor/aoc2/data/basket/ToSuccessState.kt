/*
 * Two helpers that wrap a response in ResponseState.Success without changing it.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

/**
 * Wraps a remote order response in a [ResponseState.Success].
 */
internal suspend fun toSuccessState(data: RemoteOrderResponse): ResponseState.Success<RemoteOrderResponse> = ResponseState.Success(data)

/**
 * The Success type argument is nullable although the receiver itself is non-null.
 */
internal suspend fun SodaRemoteBasket.toSuccessState(): ResponseState.Success<SodaRemoteBasket?> =
    ResponseState.Success(this)
