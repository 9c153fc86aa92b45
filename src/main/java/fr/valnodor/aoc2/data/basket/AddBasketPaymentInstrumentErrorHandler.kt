/*
 * Turns an exception raised while adding a basket payment instrument into a Failure state, emitted
 * on the collector given at construction.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

internal class AddBasketPaymentInstrumentErrorHandler(
    private val collector: FlowCollector<ResponseState<SodaRemoteBasket>>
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
