package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.checkout.OrderException
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException
import retrofit2.Response

/*
 * Marks the order as placed, then switches its first payment instrument to
 * Multibanco and forwards the updated order. A missing instrument or a missing
 * update result raises an OrderException.
 */
internal class MultibancoInstrumentCollector(
    private val collector: FlowCollector<RemoteOrderResponse>,
    private val isPlaceOrderPassed: Ref.BooleanRef,
    private val repository: SodaBasketRepository,
) : FlowCollector<RemoteOrderResponse> {

    override suspend fun emit(value: RemoteOrderResponse) {
        val order = value
        // The flag is set before the instrument update, so a failure in that update is reported as
        // post-placement.
        isPlaceOrderPassed.element = true
        // An order whose instrument list is null or empty fails here, before any update call is
        // made.
        val instrument = order.paymentInstruments?.getOrNull(0) ?: throw OrderException()
        val updated = repository.serviceCall.updateOrderMultibancoPaymentInstrument(
            order.id.orEmpty(),
            instrument.id,
            PaymentMethodType.MULTIBANCO.id,
        ) ?: throw OrderException()
        // The value is widened to Any so the Response check compiles whatever the service call
        // returns.
        val raw: Any = updated
        if (raw is Response<*> && (!raw.isSuccessful || raw.code() == 401)) {
            throw HttpException(raw)
        }
        // Only an update that passed the response check reaches the downstream collector.
        collector.emit(updated)
    }
}
