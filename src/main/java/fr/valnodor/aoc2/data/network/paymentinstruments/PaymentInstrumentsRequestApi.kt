/*
 * Retrofit endpoint that posts a new payment instrument and suspends until the response has been
 * parsed.
 */
package fr.valnodor.aoc2.data.network.paymentinstruments

import fr.valnodor.aoc2.data.paymentinstruments.remote.AddPaymentInstrumentsBody
import fr.valnodor.aoc2.data.paymentinstruments.remote.AddPaymentInstrumentsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PaymentInstrumentsRequestApi {
    @POST
    suspend fun addPaymentInstrument(
        @Url url: String,
        @Body addPaymentInstrumentsBody: AddPaymentInstrumentsBody
    ): AddPaymentInstrumentsResponse
}
