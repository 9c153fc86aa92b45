/*
 * Wraps one remote request that attaches a payment card and token to a basket under a payment
 * method; all inputs are fixed at construction, so invoke takes no arguments.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard

internal class AddBasketPaymentInstrumentCall(
    private val repository: SodaBasketRepository,
    private val basketId: String,
    private val paymentMethodId: String,
    private val token: String,
    private val paymentCard: SodaPaymentCard
) {
    /**
     * The result may be null; AddBasketPaymentInstrumentSuccessHandler reports a null basket as a
     * failure.
     */
    suspend operator fun invoke(): SodaRemoteBasket? {
        return repository.serviceCall.addBasketPaymentInstrument(
            basketId,
            paymentMethodId = paymentMethodId,
            token = token,
            paymentCard = paymentCard
        )
    }
}
