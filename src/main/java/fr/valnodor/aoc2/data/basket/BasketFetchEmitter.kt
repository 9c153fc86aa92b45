/*
 * Emits exactly one basket into the given collector: the result of fetchBasket on the repository's
 * service call for the stored basket id.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.FlowCollector

internal class BasketFetchEmitter(val repository : SodaBasketRepository, val basketId : String) {
    suspend operator fun invoke(collector: FlowCollector<SodaRemoteBasket>) {
        collector.emit(
            repository.serviceCall.fetchBasket(basketId, true)
        )
    }
}
