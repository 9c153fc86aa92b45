/*
 * Passes loading a basket's shipping groups to the service call's fetchShippingGroup and returns
 * its response unchanged.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall

suspend fun fetchShippingGroups(serviceCall: SodaBasketServiceCall, basketId: String): ShippingGroupsResponse =
    serviceCall.fetchShippingGroup(basketId)
