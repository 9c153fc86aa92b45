/*
 * Declares a Retrofit GET call that takes a full URL and decodes the response into PaymentCards.
 */
package fr.valnodor.aoc2.data.payment

import fr.valnodor.aoc2.data.payment.remote.PaymentCards
import retrofit2.http.GET
import retrofit2.http.Url

interface PaymentRequestAPI {
    @GET
    suspend fun fetchPaymentInstruments(
        @Url url: String
    ): PaymentCards
}
