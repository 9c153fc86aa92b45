/*
 * Wraps a basket from the collection-point request in ResponseState.Success and returns it as the
 * narrower Success type.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

suspend fun SodaBasketRepositoryCollectionPointSuccess(
    basket: SodaRemoteBasket
): ResponseState.Success<SodaRemoteBasket> =
    ResponseState.Success(basket)
