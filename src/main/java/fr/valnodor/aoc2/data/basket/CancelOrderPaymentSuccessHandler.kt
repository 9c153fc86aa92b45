/*
 * Emits the response from cancelling an order payment as a Success; the response type is non-null,
 * so there is no failure branch.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal class CancelOrderPaymentSuccessHandler(
    private val collector: FlowCollector<ResponseState<RemoteOrderResponse>>
) {
    suspend operator fun invoke(response: RemoteOrderResponse) {
        collector.emit(ResponseState.Success(response))
    }
}
