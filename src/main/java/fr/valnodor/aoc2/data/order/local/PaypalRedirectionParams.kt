/*
 * Groups the PayPal redirection URL, the order number and the PayPal instrument id as nullable
 * fields that stay null unless given.
 */
package fr.valnodor.aoc2.data.order.local

public class PaypalRedirectionParams(
    paypalRedirectionUrl: String? = null,
    orderNumber: String? = null,
    paypalInstrumentId: String? = null
) {

    public var paypalRedirectionUrl: String? = paypalRedirectionUrl
    public var orderNumber: String? = orderNumber
    public var paypalInstrumentId: String? = paypalInstrumentId
}
