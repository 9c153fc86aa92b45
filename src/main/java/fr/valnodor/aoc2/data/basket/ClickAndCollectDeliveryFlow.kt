/*
 * Feeds each value of an untyped flow to ClickAndCollectDeliveryCollector, which sets the basket's
 * delivery method and emits the resulting basket to the caller's collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickAndCollectDeliveryFlow (
    private val flow: Flow<Any?>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) {

    suspend fun invoke(collector: FlowCollector<SodaRemoteBasket>) {
       flow.collect(ClickAndCollectDeliveryCollector(collector, repository, basketId))
    }

}
