/*
 * Builds payment and checkout request URLs by handing the caller's path segments and a query map
 * to the inherited build method, one method per operation. Every builder puts the caller's locale
 * in the map. Only fetchPaymentMethods adds a second entry.
 */
package fr.valnodor.aoc2.data.payment

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class PaymentMethodsUrlBuilder (
    aoc2SharedPreferences: Aoc2SharedPreferences
) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * Each of these builders passes the path list unchanged, together with a new single-entry map
     * that holds only the locale, so they return the same result for the same arguments.
     */
    fun addPaymentInstrument(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun addCreditMemoToPayment(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun addUserCreditCardToBasket(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun addUserCreditCardToCustomer(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    /**
     * This builder adds getFlexKey set to the string true next to the locale. For example, locale
     * fr_FR gives the map {locale=fr_FR, getFlexKey=true}, and the order of entries in a HashMap
     * is not fixed.
     */
    fun fetchPaymentMethods(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale, "getFlexKey" to "true")
    )

    fun verifyIfDSP2IsDisabledByBank(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun removePaymentInstrument(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun getUserCreditCards(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun removeUserCreditCard(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun addPromotionCodeToCheckout(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    fun deletePromotionCodeFromCheckout(
        pathList: List<String>,
        locale: String
    ) = build(
        pathList,
        hashMapOf("locale" to locale)
    )

    /**
     * Supplies the name the base UrlBuilder asks for, a fixed string shared by every method above.
     */
    override fun getServiceName() = "CommerceCloud"

}
