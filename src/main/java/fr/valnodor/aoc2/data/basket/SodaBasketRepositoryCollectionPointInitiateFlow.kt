/*
 * Sets the basket's checkout delivery method from the partner id and emits the service result to
 * the collector. A failing HTTP status is thrown instead of emitted.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

suspend fun SodaBasketRepositoryCollectionPointInitiateFlow(
    collector: FlowCollector<Any>,
    repository: SodaBasketRepository,
    basketId: String,
    partnerId: String
) {
    val result = repository
        .serviceCall
        .setCheckoutDeliveryMethod(
            basketId,
            ShippingMethodBody(partnerId)
        )
    // Unsuccessful or unauthorized responses are raised as HttpException
    if (result is Response<*>) {
        if (!result.isSuccessful || result.code() == 401) {
            throw HttpException(result)
        }
    }
    // Reached only for a successful Response or a non-Response value, so the collector never
    // receives a failed response from here.
    collector.emit(result)
}
