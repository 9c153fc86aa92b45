/*
 * Runs the collection-point step of a chain: each value the upstream flow emits triggers one
 * shipping-address call, and that call's result is emitted downstream.
 */
package fr.valnodor.aoc2.data.basket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun SodaBasketRepositoryCollectionPointChain(
    flow: Flow<Any>,
    collector: FlowCollector<Any>,
    repository: SodaBasketRepository,
    collectionPointId: String,
    partnerId: String,
    basketId: String
) {
    // Suspends until the upstream flow completes; an HttpException thrown inside the collector
    // ends collection and propagates to the caller.
    flow.collect(
        SodaBasketRepositoryCollectionPointChainCollector<Any>(
            collector,
            repository,
            collectionPointId,
            partnerId,
            basketId
        )
    )
}
