/*
 * Passes a billing address and a basket id unchanged to setCheckoutBillingAddress on the basket
 * service and returns its result.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall

suspend fun SodaBasketServiceCall.requestBillingAddress(
    billingAddress: AddressDto,
    basketId: String
) = setCheckoutBillingAddress(
    billingAddress = billingAddress,
    basketId = basketId
)
