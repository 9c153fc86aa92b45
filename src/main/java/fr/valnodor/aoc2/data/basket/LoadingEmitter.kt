/*
 * Emits a Loading state, with no payload, into a flow of basket response states.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseState<SodaRemoteBasket>>.emitLoading() =
    emit(ResponseState.Loading())
