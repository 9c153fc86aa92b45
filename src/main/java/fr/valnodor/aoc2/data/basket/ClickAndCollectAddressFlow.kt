/*
 * Wraps a basket flow so that collecting it through invoke runs the shipping-address step for each
 * emitted basket before the caller's collector receives anything.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickAndCollectAddressFlow (
    private val flow: Flow<SodaRemoteBasket>,
    private val repository: SodaBasketRepository,
    private val storeId: String,
    private val basketId: String
) {
    suspend fun invoke(collector: FlowCollector<SodaRemoteBasket>) {
        flow.collect(ClickAndCollectAddressCollector(collector, repository, storeId, basketId))
    }
}
