/*
 * Passes loading the payment methods for one basket to the service call and returns its result
 * unchanged.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.data.payment.remote.PaymentMethods

suspend fun fetchPaymentMethods(serviceCall: SodaBasketServiceCall, basketId: String): PaymentMethods =
    serviceCall.fetchPaymentMethods(basketId)
