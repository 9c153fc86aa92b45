/*
 * Emits a success state wrapping a non-null basket; a null basket yields a failure with only a
 * fixed message, leaving the status code at its default.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getBasketOnResult(collector: FlowCollector<ResponseState<SodaRemoteBasket>>, basket: SodaRemoteBasket?): Unit {
    if (basket != null) collector.emit(ResponseState.Success(basket))
    else collector.emit(ResponseState.Failure(statusMessage = "Fetch basket failure"))
    return Unit
}
