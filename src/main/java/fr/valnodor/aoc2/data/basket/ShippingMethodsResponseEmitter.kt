/*
 * Emits a delivery-methods body as a Success, or as a Failure carrying a fixed message and no
 * status code set when the body is null.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<DeliveryMethodsResponse>>.emitShippingMethodsResponse(
    body: DeliveryMethodsResponse?
) {
    if (body != null) {
        emit(ResponseState.Success(body))
    } else {
        emit(ResponseState.Failure(statusMessage = "Wrong body response"))
    }
}
