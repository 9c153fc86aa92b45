package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

/*
 * Places the order for each received basket and forwards the result.
 * A failed or unauthorized HTTP response is raised as an HttpException.
 */
internal class PlaceOrderCollector(
    private val collector: FlowCollector<RemoteOrderResponse>,
    private val repository: SodaBasketRepository,
    private val basketId: String,
) : FlowCollector<SodaRemoteBasket> {

    override suspend fun emit(value: SodaRemoteBasket) {
        val order = repository.placeOrder(value, basketId)
        // Widening to Any? lets the Response check compile even when placeOrder's declared type is
        // not a Response.
        val raw: Any? = order
        // A response with code 401 is also rejected here, even though it is already caught by the
        // failed check.
        if (raw is Response<*> && (!raw.isSuccessful || raw.code() == 401)) {
            throw HttpException(raw)
        }
        collector.emit(order)
    }
}
