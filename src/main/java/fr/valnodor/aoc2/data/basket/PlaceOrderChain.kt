package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Collects the basket flow and places an order for each basket, emitting the
 * order responses into the given collector.
 */
internal suspend fun placeOrderChain(
    flow: Flow<SodaRemoteBasket>,
    collector: FlowCollector<RemoteOrderResponse>,
    repository: SodaBasketRepository,
    basketId: String,
) {
    // Each emitted basket triggers its own placeOrder call, and the first exception stops the
    // collection.
    flow.collect(PlaceOrderCollector(collector, repository, basketId))
}
