/*
 * Emits the basket returned after removing all payment instruments as a Success; the basket type
 * is non-null, so there is no failure branch.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAllPaymentInstrumentsSuccessHandler(
    private val collector: FlowCollector<ResponseState<SodaRemoteBasket>>
) {
    suspend operator fun invoke(basket: SodaRemoteBasket) {
        collector.emit(ResponseState.Success(basket))
    }
}
