/*
 * Turns an exception into a failure state and emits it to the basket collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getBasketOnError(collector: FlowCollector<ResponseState<SodaRemoteBasket>>, it: Exception) {
    // The pair's first value becomes the status code and its second the message.
    val errorMap = it.handleSodaErrorException()
    collector.emit(ResponseState.Failure(statusCode = errorMap.first, statusMessage = errorMap.second))
}
