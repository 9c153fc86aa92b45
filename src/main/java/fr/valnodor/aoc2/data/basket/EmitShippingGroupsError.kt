/*
 * Converts a caught exception into one Failure emitted to a collector of shipping groups
 * responses, using the first two parts of handleSodaErrorException's result.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponseState<ShippingGroupsResponse>>.emitShippingGroupsError(e: Exception) =
    e.handleSodaErrorException().let {
        emit(ResponseState.Failure(it.first, it.second))
    }
