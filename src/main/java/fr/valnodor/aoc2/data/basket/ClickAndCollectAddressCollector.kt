/*
 * Turns each basket emitted upstream into a call that sets the store as the basket's checkout
 * shipping address, then forwards that call's result, not the incoming basket, to the wrapped
 * collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class ClickAndCollectAddressCollector(
    private val collector: FlowCollector<SodaRemoteBasket>,
    private val repository: SodaBasketRepository,
    private val storeId: String,
    private val basketId: String
) : FlowCollector<SodaRemoteBasket> {

    override suspend fun emit(value: SodaRemoteBasket) {
        val addressBody = AddressDto(storeId = storeId)
        val address = repository.serviceCall.setCheckoutShippingAddress(addressBody, basketId)
        // A Response that is not 2xx is raised as HttpException, which ends collection; any other
        // result passes through unchanged.
        val checkedAddress = when (val response: Any? = address) {
            is Response<*> -> {
                if (response.isSuccessful.not() || response.code() == 401) throw HttpException(response)
                address
            }
            else -> address
        }
        collector.emit(checkedAddress)
    }
}
