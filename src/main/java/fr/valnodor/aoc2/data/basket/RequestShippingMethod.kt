/*
 * Calls setCheckoutDeliveryMethod on the basket service for one basket, first wrapping the plain
 * shipping method id in a ShippingMethodBody.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall

suspend fun SodaBasketServiceCall.requestShippingMethod(
    basketId: String,
    shippingMethodId: String
) = setCheckoutDeliveryMethod(
    basketId = basketId,
    shippingMethodId = ShippingMethodBody(
        shippingMethodId = shippingMethodId
    )
)
