/*
 * For every upstream value, this collector sets the basket's checkout shipping address from the
 * stored collection point and partner ids, then forwards the service result downstream. The
 * upstream value is ignored and acts only as a trigger.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.addresses.remote.AddressDto

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

class SodaBasketRepositoryCollectionPointChainCollector<T>(
    private val collector: FlowCollector<Any>,
    private val repository: SodaBasketRepository,
    private val collectionPointId: String,
    private val partnerId: String,
    private val basketId: String
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Each emit makes one service call, so three upstream values mean three address updates
        // for the same basket.
        val result = repository
            .serviceCall
            .setCheckoutShippingAddress(
                AddressDto(
                    idLcuAddress = collectionPointId,
                    idPartnerAddress = partnerId
                ),
                basketId
            )
        // Unsuccessful or unauthorized responses are raised as HttpException
        if (result is Response<*>) {
            if (!result.isSuccessful || result.code() == 401) {
                throw HttpException(result)
            }
        }
        // A result that is not a Response is forwarded without any status check.
        collector.emit(result)
    }
}
