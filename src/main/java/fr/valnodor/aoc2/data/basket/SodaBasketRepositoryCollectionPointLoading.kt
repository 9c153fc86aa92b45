/*
 * Emits one ResponseState.Loading for the collection-point basket request into the given collector
 * and suspends until it is accepted.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.FlowCollector

suspend fun SodaBasketRepositoryCollectionPointLoading(
    collector: FlowCollector<ResponseState<SodaRemoteBasket>>
) {
    collector.emit(ResponseState.Loading())
}
