package fr.valnodor.aoc2.data.basket

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

/**
 * The basket is always fetched with inventory checking on, so this step reflects current stock.
 */
internal suspend fun FlowCollector<Any?>.executePaypalPaymentOMSSequenceInitiateFlow(repository: SodaBasketRepository, basketId: String) {
    val it = repository.serviceCall.fetchBasket(basketId, true)
    // Only a Retrofit Response is checked for status; any other result is passed through
    // untouched.
    if (it is Response<*>) {
        // A 401 is treated as a failure even when the response reports success
        if (!it.isSuccessful || it.code() == 401) throw HttpException(it)
        emit(it)
    } else {
        emit(it)
    }
}
