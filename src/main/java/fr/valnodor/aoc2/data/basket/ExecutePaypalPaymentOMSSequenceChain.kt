/*
 * Suspends until the receiving flow completes, passing each emitted value to a chain collector
 * built from the basket id, repository and output collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Flow<Any?>.executePaypalPaymentOMSSequenceChain(basketId: String, repository: SodaBasketRepository, collector: FlowCollector<RemoteOrderResponse>) {
    this.collect(ExecutePaypalPaymentOMSSequenceChainCollector(collector, repository, basketId))
}
