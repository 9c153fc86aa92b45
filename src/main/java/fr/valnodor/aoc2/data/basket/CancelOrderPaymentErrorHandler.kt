/*
 * Turns an exception raised while cancelling an order payment into a Failure state, emitted on the
 * collector given at construction.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

internal class CancelOrderPaymentErrorHandler(
    private val collector: FlowCollector<ResponseState<RemoteOrderResponse>>
) {

    /**
     * The Failure takes the pair's first and second values in that order, as
     * handleSodaErrorException derives them; the exception is not rethrown here.
     */
    suspend operator fun invoke(e: Exception) {
        e.handleSodaErrorException().also {
            collector.emit(
                ResponseState.Failure(
                    it.first,
                    it.second,
                )
            )
        }
    }
}
