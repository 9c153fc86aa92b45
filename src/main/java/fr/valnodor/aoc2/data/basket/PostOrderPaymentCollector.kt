/*
 * Collects each placed-order response, then attaches the credit card to the order's first payment
 * instrument through the repository and forwards the update result to the wrapped downstream
 * collector. The shared isPlaceOrderPassed flag is the only state it writes; the caller owns it
 * and reads it after collection. Any missing instrument, card token or update result ends in an
 * OrderException.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.OrderCreditCard
import fr.valnodor.aoc2.data.basket.remote.SodaPaymentInstrument
import fr.valnodor.aoc2.data.checkout.OrderException
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

/**
 * FlowCollector class that retrieves credit card details and calls the update order CB payment instrument API.
 */
internal class PostOrderPaymentCollector(
    private val collector: FlowCollector<RemoteOrderResponse>,
    private val isPlaceOrderPassed: Ref.BooleanRef,
    private val repository: SodaBasketRepository,
    private val sodaPaymentInstrument: SodaPaymentInstrument?
) : FlowCollector<RemoteOrderResponse> {
    /**
     * emit
     *
     * updateOrderCBPaymentInstrument is called to update credit card details
     *
     * @param value placed order response
     */
    override suspend fun emit(value: RemoteOrderResponse) {
        // Set before any check, so the flag stays true even when a later step throws.
        isPlaceOrderPassed.element = true
        // A null or empty instrument list both yield null here and fall through to the
        // OrderException below.
        val paymentInstrument = value.paymentInstruments?.firstOrNull()
        paymentInstrument?.let { result ->
            val creditCard = repository.getCreditCard(sodaPaymentInstrument)
            // One of the two tokens is enough; only both null or empty fails.
            if (creditCard.creditCardToken.isNullOrEmpty() && creditCard.creditCardTemporaryToken.isNullOrEmpty()) { // No details
                throw OrderException()
            } else {
                // A null order id is sent as an empty string; the payment method id falls back to
                // the credit-card type id.
                val sodaRemoteOrderPaymentInstruments = repository.serviceCall.updateOrderCBPaymentInstrument(
                    value.id ?: "", result.id,
                    OrderCreditCard(sodaPaymentInstrument?.paymentMethodId ?: (PaymentMethodType.CREDIT_CARD.id), creditCard = creditCard))
                sodaRemoteOrderPaymentInstruments?.let {
                    // Retrofit responses that failed or are unauthorized are rethrown
                    val rawResponse: Any = it
                    // This check applies only if the result is a Retrofit Response; other results
                    // are forwarded unchecked.
                    if (rawResponse is Response<*> && (!rawResponse.isSuccessful || rawResponse.code() == 401)) {
                        throw HttpException(rawResponse)
                    }
                    collector.emit(it)
                }?:run{
                    throw OrderException()
                }
            }
        }?:run{
            throw OrderException()
        }
    }
}
