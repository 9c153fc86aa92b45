/*
 * Emits one ResponseState.Loading into the given collector and suspends until the downstream
 * collector has accepted it.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.FlowCollector

suspend fun SodaBasketRepositoryClickAndCollectLoading(
    collector: FlowCollector<ResponseState<SodaRemoteBasket>>
) {
    collector.emit(ResponseState.Loading())
}
