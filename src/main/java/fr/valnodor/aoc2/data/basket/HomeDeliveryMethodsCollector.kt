/*
 * Flow collector that fetches a basket's home-delivery methods for each basket it receives. It
 * passes the response downstream only when some method excludes no products; otherwise it throws
 * DeliveryConflictsException carrying that basket.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.DeliveryConflictsException

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

internal class HomeDeliveryMethodsCollector(
    private val downstream: FlowCollector<DeliveryMethodsResponse>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) : FlowCollector<SodaRemoteBasket> {
    /**
     * The fetch uses the constructor's basketId, and the incoming basket serves only the
     * exception. Example: excluded lists [A] and [] pass via the empty one, while a null response
     * or only non-empty lists throw.
     */
    override suspend fun emit(value: SodaRemoteBasket) {
        val data =
            repository.serviceCall.fetchCheckoutDeliveryMethods(basketId, "homedelivery")
        // The basket conflicts unless at least one method excludes no products
        if (data?.shippingMethods?.any { it.excludedProducts.isNullOrEmpty() } == true) {
            // The HTTP failure check runs only after the conflict check has passed.
            val raw: Any? = data
            if (raw is Response<*> && (!raw.isSuccessful || raw.code() == 401)) {
                throw HttpException(raw)
            }
            downstream.emit(data)
        } else {
            throw DeliveryConflictsException(value)
        }
    }
}
