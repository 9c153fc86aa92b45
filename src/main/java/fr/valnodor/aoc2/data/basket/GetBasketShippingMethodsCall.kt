/*
 * Fetches the checkout delivery methods for a basket, passing the type string to the service call
 * as given.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse

internal suspend fun getBasketShippingMethodsCall(repository: SodaBasketRepository, basketId: String, type: String) : DeliveryMethodsResponse {
    return repository.serviceCall.fetchCheckoutDeliveryMethods(basketId, type)
}
