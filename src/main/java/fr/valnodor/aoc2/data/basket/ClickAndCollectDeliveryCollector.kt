/*
 * Takes the delivery methods emitted upstream, picks the first shipping method and sets it on the
 * basket, then forwards the server's result to the wrapped collector. A null input, an empty
 * method list or a null result throws, and a non-successful Response becomes HttpException.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class ClickAndCollectDeliveryCollector<T>(
    private val collector: FlowCollector<SodaRemoteBasket>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast checks the real type despite the generic T, so a non-null value of another type
        // fails here with ClassCastException.
        val dm = value as DeliveryMethodsResponse?
        val deliveryMethod = dm?.shippingMethods?.firstOrNull()?.id ?: throw Exception()
        val remoteBasket = repository.serviceCall.setCheckoutDeliveryMethod(
            basketId,
            ShippingMethodBody(
                deliveryMethod
            )
        ) ?: throw Exception()
        val checkedBasket = when (val response: Any = remoteBasket) {
            is Response<*> -> {
                if (response.isSuccessful.not() || response.code() == 401) throw HttpException(response)
                remoteBasket
            }
            else -> remoteBasket
        }
        collector.emit(checkedBasket)
    }
}
