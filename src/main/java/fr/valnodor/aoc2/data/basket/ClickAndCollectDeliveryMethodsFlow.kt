/*
 * Fetches the basket's click-and-collect delivery methods once and emits the result as a single
 * value typed Any?, matching the Flow<Any?> that ClickAndCollectDeliveryFlow takes.
 */
package fr.valnodor.aoc2.data.basket

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

// Récupère les modes de livraison click & collect du panier et les émet.
class ClickAndCollectDeliveryMethodsFlow (
    private val repository: SodaBasketRepository,
    private val basketId: String
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val deliveryMethods = repository.serviceCall.fetchCheckoutDeliveryMethods(basketId, "clickandcollect")
        // A non-2xx Response is thrown as HttpException before anything is emitted; otherwise the
        // value, possibly null, is emitted unchanged.
        val checkedDeliveryMethods = when (val response: Any? = deliveryMethods) {
            is Response<*> -> {
                if (response.isSuccessful.not() || response.code() == 401) throw HttpException(response)
                deliveryMethods
            }
            else -> deliveryMethods
        }
        collector.emit(checkedDeliveryMethods)
    }
}
