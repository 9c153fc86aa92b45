/*
 * Routes a flow of baskets through HomeDeliveryMethodsCollector, so each basket's home-delivery
 * methods reach the given collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until the upstream completes, and a conflict or HTTP exception stops collection and
 * propagates.
 */
suspend fun Flow<SodaRemoteBasket>.transformHomeDeliveryMethods(
    collector: FlowCollector<DeliveryMethodsResponse>,
    repository: SodaBasketRepository, basketId: String,
) = collect(
    HomeDeliveryMethodsCollector(
        collector,
        repository,
        basketId
    )
)
