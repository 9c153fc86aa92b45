package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a [ResponseState.Failure] wrapping any exception thrown while deleting
 * all payment instruments. The error code and message are extracted from the
 * exception by `handleSodaErrorException`.
 */
internal suspend fun FlowCollector<ResponseState<SodaRemoteBasket>>.emitDeleteAllPaymentInstrumentsFailure(e: Exception) {
    // The first element is used as the error code and the second as the message of the emitted
    // failure.
    val data = e.handleSodaErrorException()
    emit(ResponseState.Failure(data.first, data.second))
}
