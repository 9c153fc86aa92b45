/*
 * Emits one ResponseState.Loading into the given collector and returns once that emit completes.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentLoadingEmitter() {
    suspend operator fun invoke(collector: FlowCollector<ResponseState<PaymentAuthenticationType>>) {
        collector.emit(ResponseState.Loading())
    }
}
