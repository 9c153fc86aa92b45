/*
 * Sends a request that adds a payment instrument to a customer account through a Retrofit
 * interface. SodaUrlBuilder builds the URL from a fixed customer path and the current locale. The
 * body wraps the payment method id, token and billing address.
 */
package fr.valnodor.aoc2.data.network.paymentinstruments

import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.data.paymentinstruments.remote.AddPaymentInstrumentsBody
import fr.valnodor.aoc2.data.paymentinstruments.remote.AddPaymentInstrumentsResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.LocaleUtils

class CustomerCreditCardsServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSodaServiceCall(
    aoc2SharedPreferences
) {

    /**
     * The Retrofit proxy is built once, when the object is constructed, from the base class's
     * getRequestBuilder.
     */
    private var paymentInstrumentsRequestApi: PaymentInstrumentsRequestApi = getRequestBuilder().create(PaymentInstrumentsRequestApi::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()

    /**
     * customerId goes into a string template, so a null id puts the literal text "null" into the
     * path. The locale is read at call time, not at construction.
     */
    suspend fun addCustomerPaymentInstrument(customerId: String?, paymentMethodId: String?, token: String?, billingAddress: Address?): AddPaymentInstrumentsResponse {
        return paymentInstrumentsRequestApi.addPaymentInstrument(
            sodaUrlBuilder.createUrl(
                "/customer/v1/customers/$customerId/paymentInstruments",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            AddPaymentInstrumentsBody(paymentMethodId, token, billingAddress)
        )
    }

}
