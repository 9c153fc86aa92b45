/*
 * Invoking it collects the nullable basket flow through a PaymentOmsCollector for this basket, so
 * each accepted basket yields a JWT emitted to the given collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.JWTModel
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentOmsTransform(
    private val flow: Flow<SodaRemoteBasket?>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) {
    suspend operator fun invoke(collector: FlowCollector<JWTModel>) {
        flow.collect(PaymentOmsCollector(collector, repository, basketId))
    }
}
