/*
 * Emits a single basket state: a Success for a non-null basket, or else a Failure with a fixed
 * message and null in its other two fields.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<SodaRemoteBasket>>.emitShippingMethodResult(basket: SodaRemoteBasket?) =
    basket?.let {
        emit(ResponseState.Success(it))
    } ?: emit(ResponseState.Failure(null, "Wrong body response", null))
