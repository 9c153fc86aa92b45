/*
 * Emits the outcome of adding a basket payment instrument on the collector given at construction.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal class AddBasketPaymentInstrumentSuccessHandler(
    private val collector: FlowCollector<ResponseState<SodaRemoteBasket>>
) {
    suspend operator fun invoke(basket: SodaRemoteBasket?) {
        // A returned basket becomes Success, while a null one becomes a Failure with a fixed
        // status message, so each call emits exactly one state.
        basket?.let {
            collector.emit(ResponseState.Success(it))
        } ?: kotlin.run {
            collector.emit(ResponseState.Failure(statusMessage = "Add basket payment instrument failure",))
        }
    }
}
