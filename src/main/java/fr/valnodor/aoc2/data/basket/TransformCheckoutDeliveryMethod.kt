/*
 * Routes a flow of delivery-methods responses through SetCheckoutDeliveryMethodCollector, so each
 * resulting basket reaches the given collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until the upstream completes, and any exception from a service call ends collection at
 * the caller.
 */
suspend fun Flow<DeliveryMethodsResponse>.transformCheckoutDeliveryMethod(
    collector: FlowCollector<SodaRemoteBasket>,
    repository: SodaBasketRepository, basketId: String
) = collect(
    SetCheckoutDeliveryMethodCollector(
        collector,
        repository,
        basketId
    )
)
