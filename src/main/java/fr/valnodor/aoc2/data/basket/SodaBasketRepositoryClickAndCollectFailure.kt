/*
 * Turns any error from the click-and-collect basket request into a basket-typed
 * ResponseState.Failure.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

suspend fun SodaBasketRepositoryClickAndCollectFailure(
    e: Throwable
): ResponseState<SodaRemoteBasket> =
    ResponseState.Failure()
