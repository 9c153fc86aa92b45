/*
 * Emits exactly one state for a shipping groups response: a Success when it is non-null, otherwise
 * a Failure with a fixed message.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<ShippingGroupsResponse>>.emitShippingGroupsResult(response: ShippingGroupsResponse?) =
    response?.let {
        emit(ResponseState.Success(it))
    } ?: emit(ResponseState.Failure(null, "Wrong body response", null))
