/*
 * Wraps the given basket in ResponseState.Success without making any network call or check.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

class ClickAndCollectBasketSuccess  {
    suspend fun invoke(basket: SodaRemoteBasket): ResponseState.Success<SodaRemoteBasket> {
        return ResponseState.Success(basket)
    }
}
