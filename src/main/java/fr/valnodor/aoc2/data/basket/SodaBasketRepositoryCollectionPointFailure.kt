/*
 * Turns any error from the collection-point basket request into a basket-typed
 * ResponseState.Failure.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

suspend fun SodaBasketRepositoryCollectionPointFailure(
    e: Throwable
): ResponseState<SodaRemoteBasket> =
    ResponseState.Failure()
