/*
 * Places one order for each basket the upstream flow emits, passing that basket and the stored
 * basket id to the repository, then forwards the order response downstream.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import kotlinx.coroutines.flow.FlowCollector

class PaypalOrderCollector(
    private val collector: FlowCollector<RemoteOrderResponse>,
    private val repository : SodaBasketRepository,
    val basketId : String
) :
    FlowCollector<SodaRemoteBasket> {
    override suspend fun emit(value: SodaRemoteBasket) {
        collector.emit(repository.placeOrder(value, basketId))
    }
}
