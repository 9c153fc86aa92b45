/*
 * Converts a caught exception into one Failure emitted to a basket flow collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<SodaRemoteBasket>>.emitShippingMethodError(e: Exception) =
    e.handleSodaErrorException().let {
        // Only the first two parts of handleSodaErrorException's result reach the Failure.
        emit(ResponseState.Failure(it.first, it.second))
    }
