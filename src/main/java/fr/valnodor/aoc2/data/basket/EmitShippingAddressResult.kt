/*
 * Sends an address as the basket's checkout shipping address and emits the service's result into
 * this flow, throwing instead when the call reports an HTTP failure.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

internal suspend fun FlowCollector<SodaRemoteBasket>.emitShippingAddressResult(
    repository: SodaBasketRepository,
    dto: AddressDto,
    basketId: String
) {
    val data =
        repository.serviceCall.setCheckoutShippingAddress(
            dto,
            basketId
        )
    // Widening to Any? lets the Response check compile whatever type the service declares; a
    // failed or 401 Response throws before anything is emitted.
    val raw: Any? = data
    if (raw is Response<*>) {
        if (!raw.isSuccessful || raw.code() == 401) {
            throw HttpException(raw)
        }
    }
    emit(data)
}
