package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

import retrofit2.HttpException

/*
 * Maps the terminal payment error: once the order has been placed the failure
 * becomes 607, otherwise 606 (or the HTTP code when the error is an HttpException).
 */
fun mapCbPaymentError(
    throwable: Throwable,
    isPlaceOrderPassed: Boolean,
): ResponseState<RemoteOrderResponse> = if (isPlaceOrderPassed) {
    // After placement the HTTP status is ignored, so every post-placement failure shares the
    // single code 607.
    ResponseState.Failure("607", throwable.message)
} else {
    // Before placement, an HttpException keeps its status code, such as "500"; any other throwable
    // falls back to "606".
    ResponseState.Failure(
        (throwable as? HttpException)?.code()?.toString() ?: "606",
        throwable.message
    )
}
