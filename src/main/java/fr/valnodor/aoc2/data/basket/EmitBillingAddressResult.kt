/*
 * Emits exactly one state: a Success wrapping a non-null basket, or a Failure with a fixed message
 * when the basket is null.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<SodaRemoteBasket>>.emitBillingAddressResult(basket: SodaRemoteBasket?) =
    basket?.let {
        emit(ResponseState.Success(it))
    } ?: emit(ResponseState.Failure(null, "Wrong body response", null))
