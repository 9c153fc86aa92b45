/*
 * Builds request URLs for basket, checkout, order-payment, coupon and NIF/NIP calls by handing the
 * caller's path segments and a one-entry map keyed locale to the inherited build. Every method
 * here has the same body, so only the method name tells which endpoint the caller is forming, and
 * a new endpoint follows the same pattern. The base class gets the shared preferences, and the
 * service name comes from the getServiceName override.
 */
package fr.valnodor.aoc2.data.network.basket

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * The preferences are only forwarded to UrlBuilder; this class keeps no reference of its own.
 */
class BasketUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    /**
     * Example: getBasket(listOf("baskets", "b1"), "fr_FR") calls build(listOf("baskets", "b1"),
     * {locale=fr_FR}). A new HashMap is made on each call, so requests share no parameter map.
     */
    fun getBasket(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun createBasket(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun addProductsToBasket(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun patchEngravingsByBasketItemId(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun getBasketItems(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun deleteProductFromBasket(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun updateItemQuantity(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    fun setBasketShipmentMethodForFinalCheckoutSubmit(pathList: List<String>, locale: String) =
        build(pathList, hashMapOf("locale" to locale))

    /**
     * From here on the return type is written out as String; the methods above infer the same type
     * from build.
     */
    fun checkBasketOMSInventory(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun retrieveDSP2Pares(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun getDSPJWT(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun placeBasketOrder(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun updateBasketOrderPaymentInstrument(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun applyCouponCodeToBasket(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun deleteCouponCodeFromBasket(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun getBasketPromotion(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun updateUserFidStatus(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun applyNifCode(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    fun applyNipCode(pathList: List<String>, locale: String): String =
        build(pathList, hashMapOf("locale" to locale))

    /**
     * Constant label, returned whatever the path or locale.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
