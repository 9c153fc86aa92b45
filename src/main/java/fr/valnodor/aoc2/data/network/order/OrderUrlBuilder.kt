/*
 * Turns a caller-supplied path list and locale into request URLs for order, basket-payment and
 * session endpoints, under the service name "CommerceCloud". Every method puts only the locale
 * into a fresh query map and hands it, with the path list, to the inherited build. The endpoint is
 * therefore decided entirely by the path segments the caller passes. The methods differ only by
 * name, so two of them given the same arguments return the same string.
 */
package fr.valnodor.aoc2.data.network.order

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class OrderUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {
    /**
     * Overrides the hook declared by the base UrlBuilder; ProductDetailsUrlBuilder returns the
     * same value, so both builders use one service name.
     */
    override fun getServiceName() = "CommerceCloud"

    fun placeBasketOrder(pathList: List<String>, locale: String): String {
        // A new map is made on every call, so no query state is shared between requests. The
        // locale is passed through as given, with no check for empty or blank values.
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    /**
     * For the same arguments this returns exactly the same URL as placeBasketOrder; nothing in
     * this method adds or sets headers.
     */
    fun placeBasketOrderWithHeaders(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun fetchCustomerSessionCookies(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderPaymentInstrument(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderCashOnDelivery(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderPaypal(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderSofort(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderKlarna(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderMultibanco(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    /**
     * Like its neighbours, the action lives only in pathList; the query carries nothing but the
     * locale.
     */
    fun patchTorraRel3dsOrder(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun updateBasketOrderFit(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    /**
     * The cancel and confirm variants for PayPal and Klarna follow the same pattern, so the path
     * list alone distinguishes cancelling from confirming.
     */
    fun cancelPaypalOrder(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun cancelKlarnaOrder(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun confirmPaypalOrder(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }

    fun confirmKlarnaOrder(pathList: List<String>, locale: String): String {
        val queryParams = hashMapOf("locale" to locale)

        return build(pathList, queryParams);
    }
}
