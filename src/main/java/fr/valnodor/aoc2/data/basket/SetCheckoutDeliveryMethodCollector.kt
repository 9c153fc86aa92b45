/*
 * Flow collector that takes a delivery-methods response, sets the first listed method as the
 * basket's checkout delivery method and emits the service's resulting basket downstream.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

internal class SetCheckoutDeliveryMethodCollector(
    private val downstream: FlowCollector<SodaRemoteBasket>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) :
    FlowCollector<DeliveryMethodsResponse> {

    override suspend fun emit(value: DeliveryMethodsResponse) {
        // Only the first method is chosen, whether or not it excludes products. An empty list, or
        // a null result from the set call, throws a plain Exception with no message.
        val methodId =
            value.shippingMethods.firstOrNull()?.id ?: throw Exception()
        val data = repository.serviceCall.setCheckoutDeliveryMethod(
            basketId,
            ShippingMethodBody(methodId)
        ) ?: throw Exception()

        // The null case is already rejected above, so the type is non-null here.
        val raw: Any = data
        if (raw is Response<*> && (!raw.isSuccessful || raw.code() == 401)) {
            throw HttpException(raw)
        }

        downstream.emit(data)
    }
}
