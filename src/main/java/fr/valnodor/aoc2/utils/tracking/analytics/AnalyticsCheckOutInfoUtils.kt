/*
 * Builds checkout tracking maps from a RemoteBasket. The progress map starts from the
 * begin-checkout map and adds card expiry and step number, so both events share basket_id, value
 * and currency. The AppsFlyer map is built separately with af_ keys and carries per-item ids and
 * breadcrumb trails as arrays. The private helpers turn payment instruments and shipments into
 * lowercase labels, joining several payment methods with "/".
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket

import java.util.ArrayList
import java.util.HashMap

object AnalyticsCheckOutInfoUtils {
    fun getBeginCheckoutFBSEventInfoMap(basket : RemoteBasket): MutableMap<String, Any?> {
        // The map allows null values, so basket fields that are null are stored as null entries
        // instead of being left out.
        val fbsBeginCheckoutInfoEventMap = HashMap<String, Any?>()

        fbsBeginCheckoutInfoEventMap["basket_id"] = basket.basketId
        fbsBeginCheckoutInfoEventMap["value"] = basket.order_total
        fbsBeginCheckoutInfoEventMap["currency"] = basket.currency
        return fbsBeginCheckoutInfoEventMap
    }

    @JvmStatic
    fun getCheckoutProgressFBSEventInfoMap(basket : RemoteBasket, stepNumber : Int): MutableMap<String, Any?> {
        // The begin-checkout map is new on each call, so adding keys to it here cannot affect
        // other events.
        val fbsBeginCheckoutInfoEventMap = getBeginCheckoutFBSEventInfoMap(basket)

        // Gives "" when the basket has no credit card info or its expired value is null; otherwise
        // the value is stored as it is.
        fbsBeginCheckoutInfoEventMap["credit_card_expired"] = basket.creditCardInfo?.expired ?: ""
        fbsBeginCheckoutInfoEventMap["checkout_step"] = stepNumber

        return fbsBeginCheckoutInfoEventMap
    }

    @JvmStatic
    fun fillAppsFlyerCheckoutEvent(basket : RemoteBasket): MutableMap<String, Any?> {
        val initCheckoutProgressFlyersEventMap = HashMap<String, Any?>()

        initCheckoutProgressFlyersEventMap["af_price"] = basket.order_total
        // Both arrays follow productItems order, so index i in af_content_id and af_content_type
        // describes the same item; a null item list stores null and an empty list stores an empty
        // array.
        initCheckoutProgressFlyersEventMap["af_content_id"] = basket.productItems?.map {it.productId}?.toTypedArray()
        initCheckoutProgressFlyersEventMap["af_content_type"] = basket.productItems?.map {it.variantBreadCrumbTrail}?.toTypedArray()
        initCheckoutProgressFlyersEventMap["af_currency"] = basket.currency
        initCheckoutProgressFlyersEventMap["af_quantity"] = basket.basketItemsQuantitiesTotal

        return initCheckoutProgressFlyersEventMap
    }

    /**
     * Returns "" when the basket or its payment instrument list is null.
     */
    private fun getPaymentMethod(basket: RemoteBasket?): String {
        if(basket != null && basket.paymentInstruments != null){
            val paymentMethodsList = ArrayList<String>()
            basket.paymentInstruments?.forEach {
                // Matching ignores case; unknown or null method ids are skipped, so CREDIT_CARD,
                // PAYPAL and OTHER give "credit card/paypal". Duplicates are kept, so two gift
                // certificates give "gift card/gift card".
                when(it.paymentMethodId?.uppercase()) {
                    "CREDIT_CARD" -> {
                        paymentMethodsList.add("credit card")
                    }
                    "GIFT_CERTIFICATE" -> {
                        paymentMethodsList.add("gift card")
                    }
                    "PAYPAL" -> {
                        paymentMethodsList.add("paypal")
                    }
                    "CASHONDELIVERY" -> {
                        paymentMethodsList.add("cash on delivery")
                    }
                    else -> {}
                }
            }
            return paymentMethodsList.joinToString("/").lowercase()
        }
        return ""
    }

    private fun getDeliveryCity(basket : RemoteBasket?) : String {
        // Only the first shipment is read; an empty shipment list gives "".
        return basket?.shipments?.firstOrNull()?.shipping_address?.city?.lowercase() ?: ""
    }

    // Falls back to the transporter when no GTM shipping provider is set
    private fun getOrderShippingProvider(remoteBasket: RemoteBasket) : String {
        // Both lookups use the first shipment; an empty shipment list gives "".
        return remoteBasket.shipments?.firstOrNull()?.shipping_method?.cGtmShippingProvider?.lowercase() ?: remoteBasket.shipments?.firstOrNull()?.shipping_method?.cTransporter?.lowercase() ?: ""
    }

    /**
     * Unlike getPaymentMethod, a credit card is reported by its card type, and a card without a
     * type adds nothing; a VISA card plus a gift certificate gives "visa/gift card".
     */
    private fun getOrderPaymentLabel(remoteBasket: RemoteBasket) : String {
        return remoteBasket.paymentInstruments?.let {
            val orderCheckoutInfoParamList : ArrayList<String> = arrayListOf()
            it.forEach{ orderPaymentInstrument ->
                when(orderPaymentInstrument.paymentMethodId?.uppercase()) {
                    "CREDIT_CARD" -> {
                        orderPaymentInstrument.payment_card?.card_type?.let { cardType ->
                            orderCheckoutInfoParamList.add(cardType)
                        }
                    }
                    "PAYPAL" -> {
                        orderCheckoutInfoParamList.add("paypal")
                    }
                    "CASHONDELIVERY" -> {
                        orderCheckoutInfoParamList.add("cash on delivery")
                    }
                    "GIFT_CERTIFICATE" -> {
                        orderCheckoutInfoParamList.add("gift card")
                    }
                }
            }
            // Lowercasing matters here because card types are added as stored, so "VISA" becomes
            // "visa".
            orderCheckoutInfoParamList.joinToString("/").lowercase()
        } ?: ""
    }
}
