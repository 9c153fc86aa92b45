package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Collects the placed orders and updates each one's payment instrument to
 * Multibanco, emitting the updated orders into the given collector.
 */
internal suspend fun multibancoInstrumentChain(
    flow: Flow<RemoteOrderResponse>,
    collector: FlowCollector<RemoteOrderResponse>,
    isPlaceOrderPassed: Ref.BooleanRef,
    repository: SodaBasketRepository,
) {
    // The shared BooleanRef lets the caller see after a failure whether any order was placed.
    flow.collect(MultibancoInstrumentCollector(collector, isPlaceOrderPassed, repository))
}
