package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

/*
 * Fetches the basket and emits it. A failed or unauthorized HTTP response is
 * raised as an HttpException.
 */
internal suspend fun fetchBasketFlow(
    collector: FlowCollector<SodaRemoteBasket>,
    repository: SodaBasketRepository,
    basketId: String,
) {
    // The second argument, true, is passed unchanged to fetchBasket.
    val basket = repository.serviceCall.fetchBasket(basketId, true)
    val raw: Any? = basket
    // An unsuccessful response is thrown here, so downstream collectors only ever receive usable
    // baskets.
    if (raw is Response<*> && (!raw.isSuccessful || raw.code() == 401)) {
        throw HttpException(raw)
    }
    collector.emit(basket)
}
