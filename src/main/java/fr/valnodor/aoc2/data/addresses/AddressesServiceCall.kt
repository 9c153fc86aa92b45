/*
 * Fetches a customer's saved addresses. It builds a URL for the customer's addresses path with a
 * locale parameter, then passes it to a request interface that is created once from the inherited
 * request builder.
 */
package fr.valnodor.aoc2.data.addresses

import fr.valnodor.aoc2.data.addresses.remote.AddressListResponse
import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

class AddressesServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSodaServiceCall(
    aoc2SharedPreferences) {

    /**
     * Created when the instance is constructed, then reused by every fetch.
     */
    private var checkoutRequestAPI = getRequestBuilder().create(
        AddressesRequestAPI::class.java
    )
    private val sodaUrlBuilder = SodaUrlBuilder()

    suspend fun fetchCheckoutAddresses(customerId: String): AddressListResponse {
        // The customer id goes into the path as given, and locale is the only query parameter.
        val urlBuilder =
            sodaUrlBuilder.createUrl(
                "/customer/v1/customers/$customerId/addresses",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            )
        return checkoutRequestAPI.fetchCheckoutAddresses(urlBuilder)
    }
}
