/*
 * Wraps an order response unchanged in ResponseState.Success, with no checks on its content.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.ResponseState

internal class MultibancoSuccessMapper {

    suspend operator fun invoke(response: RemoteOrderResponse): ResponseState.Success<RemoteOrderResponse> =
        ResponseState.Success(response)
}
