/*
 * Gives an order-response flow its first state: one Loading emission, which suspends until the
 * collector has taken it.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Loading before any network work, so observers can show progress first.
 */
internal suspend fun executePaypalPaymentOMSSequenceOnStart(collector: FlowCollector<ResponseState<RemoteOrderResponse>>) {
    collector.emit(ResponseState.Loading())
}
