/*
 * Fetches a basket by id through the repository's service call, passing the inventory-check flag
 * through unchanged.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

internal suspend fun getBasketCall(repository: SodaBasketRepository, basketId: String, checkInventory: Boolean): SodaRemoteBasket? {
    return repository.serviceCall.fetchBasket(basketId, checkInventory)
}
