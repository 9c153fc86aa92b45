/*
 * Fetches a customer's saved credit cards. The address is formed with SodaUrlBuilder and gets type
 * and locale query arguments. The request is sent through a Retrofit interface created from the
 * base class's request builder.
 */
package fr.valnodor.aoc2.data.payment

import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.data.payment.remote.PaymentCards
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

class PaymentServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences
) : BaseSodaServiceCall(
    aoc2SharedPreferences
) {

    /**
     * The interface is created once when the object is constructed, so every fetch reuses the same
     * API instance.
     */
    private var checkoutRequestAPI: PaymentRequestAPI =
        getRequestBuilder().create(PaymentRequestAPI::class.java)
    private val sodaUrlBuilder: SodaUrlBuilder = SodaUrlBuilder()

    suspend fun fetchPaymentInstruments(
        customerId: String
    ): PaymentCards {
        // The customer id goes into the path as given, so id 42 yields
        // /customer/v1/customers/42/paymentInstruments. The type is always CREDIT_CARD, and the
        // locale is read again on each call.
        return checkoutRequestAPI.fetchPaymentInstruments(
            url = sodaUrlBuilder.createUrl(
                path = "/customer/v1/customers/${customerId}/paymentInstruments",
                arguments = mapOf(
                    "type" to "CREDIT_CARD",
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )
    }
}
