/*
 * Groups the Sofort redirection URL, the order number and the Sofort instrument id as nullable
 * fields that stay null unless given.
 */
package fr.valnodor.aoc2.data.order.local

public class SofortRedirectionParams(
    sofortRedirectionUrl: String? = null,
    orderNumber: String? = null,
    sofortInstrumentId: String? = null
) {

    public var sofortRedirectionUrl: String? = sofortRedirectionUrl
    public var orderNumber: String? = orderNumber
    public var sofortInstrumentId: String? = sofortInstrumentId
}
