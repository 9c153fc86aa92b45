/*
 * Builds analytics payloads from an order and a remote basket: an events map whose product entries
 * are Bundles keyed by index, a flat string map of real-time tracking keys with numbered prodN_
 * entries, and an AppsFlyer checkout map. Each builder reads the order and basket through small
 * getters that turn missing data into "", "n", 0 or 0.0, so a null order still yields a full key
 * set. The real-time builder writes into the caller's map and reads its "cg" entry as the screen
 * template, so "cg" must already be set before it is called. The favorite-store lookup resolves
 * shared preferences through Koin, so Koin must be started before the events map is built.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.os.Bundle

import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.StringUtils

import kotlin.jvm.JvmStatic

import org.koin.java.KoinJavaComponent

@Suppress("TooManyFunctions", "LargeClass")
object AnalyticsOrderInfoUtils {
    /**
     * The order may be null for a basket-only event; its keys then hold "", 0.0 or "n". Keys put
     * with null are still present in the map, only without a value. Product Bundles are added
     * last, under keys "0", "1" and so on.
     */
    fun getFbaEventsMap(order: Order?, basket: RemoteBasket): Map<String, Any?> =
        hashMapOf<String, Any?>().apply {
            put("basket_id", basket.basketId)
            put("transaction_id", getTransactionId(order))
            put("value", getValue(basket))
            put("currency", CurrencyUtils.getCurrencyCodeFromSymbol(basket.currency))
            put("shipping", getShipping(order))
            put("fid_program_subscription", null)
            put("order_shipping_method", getShippingMethod(order))
            put("order_shipping_provider", getOrderShippingProvider(order))
            put("coupon", getCoupon(order))
            put("order_promotion", getPromotion(basket, order))
            put("order_store_name", null)
            put("order_store_favorite", getFavoriteStore(order))
            put("order_delivery_country", getDeliveryCountry(order))
            put("order_address_saved", getAddressSaved(order))
            put("order_billing_country", getBillingCountry(order))
            put("order_payment_method", getPaymentMethod(order))
            put("order_payment_label", getOrderPaymentLabel(order))
            put("order_account_creation", null)
            put("order_credit_card_saved", null)
            put("order_samples", getSamples(order))
            put("order_samples_number", getSamplesNumber(order))
            put("has_gift_wrap", null)
            put("gift_wrap_color", null)
            put("gift_wrap_message", null)
            put("order_reorder", null)
            // When the basket has no product list, no index keys are added.
            basket.productItems?.let {
                putItems(it, this)
            }
        }

    /**
     * A null item still gets a Bundle, with empty strings, price 0.0 and quantity 0, so the index
     * keys stay contiguous.
     */
    fun putItems(productItems: List<BasketItem?>, fbaEventsMap: MutableMap<String, Any?>) {
        productItems.forEachIndexed { index, basketItem ->
            fbaEventsMap[index.toString()] = Bundle().apply {
                putString("item_brand", basketItem?.cBrand?.name.orEmpty())
                putString("item_name", basketItem?.product_name.orEmpty())
                putString("item_category", basketItem?.variantBreadCrumbTrail.orEmpty())
                putString("item_id", basketItem?.c_pid.orEmpty())
                putDouble("price", getItemComputePrice(basketItem) ?: 0.0)
                putInt("quantity", basketItem?.quantity ?: 0)
            }
        }
    }

    /**
     * basket_amount and basket_products come from the order and are null without one;
     * basket_products counts every entry of the order's list.
     */
    fun getFbaCartOrderedMap(order: Order?, basket: RemoteBasket): Map<String, Any?> =
        hashMapOf<String, Any?>().apply {
            put("transaction_id", getTransactionId(order))
            put("basket_id", basket.basketId)
            put("basket_amount", order?.orderTotal)
            put("basket_products", order?.productItems?.size)
            put("basket_brands", getBasketBrands(basket))
        }

    @JvmStatic
    fun getBasketBrands(basket: RemoteBasket): Int =
        basket.productItems?.distinctBy { it?.cBrand }?.size ?: 0

    /**
     * Fills and returns the same map the caller passed in. trid is the raw lowercase order number
     * on a purchase, its SHA-256 hash on the checkout page (the hash of "" when there is no
     * order), and "" otherwise.
     */
    @Suppress("ComplexMethod", "TooGenericExceptionCaught")
    fun addRealTimeOrderEventsMaps(
        realTimeEventsMap: MutableMap<String, String>,
        order: Order?,
        basket: RemoteBasket?,
        isPurchaseEvent: Boolean,
        isCheckOutPage: Boolean
    ): MutableMap<String, String> =
        realTimeEventsMap.apply {
            put("trid", if (isPurchaseEvent) getTransactionId(order) else if (isCheckOutPage) StringUtils.sha256(getTransactionId(order)) else "")
            put("ta", getAmountForRealTIme(order, basket, realTimeEventsMap["cg"]))
            put("ts", getShipping(order).toString())
            // The coupon is reported only for purchases, and only when there is an order or the
            // template is checkout.
            put("tc", if (isPurchaseEvent && (order != null || realTimeEventsMap["cg"]?.lowercase() == "checkout")) getCoupon(order, basket) else "")
            put("tpm", getPaymentMethod(order))
            put("tsm", getShippingMethod(order))
            put("tp", if (basket != null) getPromotionForRealtime(basket, order, realTimeEventsMap["cg"], isPurchaseEvent) else "")
            // Product keys come from the order's items when there is an order, otherwise from the
            // basket's items only on the checkout template; in every other case no prodN keys are
            // written.
            if (order != null) getRealtimeProducts(realTimeEventsMap, basket, order, order.productItems, isPurchaseEvent) else if (realTimeEventsMap["cg"]?.lowercase() == "checkout") getRealtimeProducts(realTimeEventsMap, basket, order, basket?.productItems?.toList(), isPurchaseEvent)
        }

    /**
     * The order total wins; the basket's product total is used only when screenTemplate is exactly
     * "checkout", compared without lowercasing.
     */
    private fun getAmountForRealTIme(
        order: Order?,
        basket: RemoteBasket?,
        screenTemplate: String?
    ) = when {
        order != null -> order.orderTotal?.toString().orEmpty()
        (basket != null && screenTemplate == "checkout") -> basket.productTotal?.toString().orEmpty()
        else -> ""
    }

    /**
     * Returns "" unless this is a purchase or the checkout template. It then uses the same four
     * labels as getPromotion, but takes the coupon from the order-or-basket lookup.
     */
    private fun getPromotionForRealtime(
        basket: RemoteBasket,
        order: Order?,
        screenTemplate: String?,
        isPurchaseEvent: Boolean
    ): String {
        var promoCode = ""
        if (isPurchaseEvent || screenTemplate == "checkout") {
            val productPromotionExist = isThereProductPromotion(basket)
            val coupon = getCoupon(order, basket)

            promoCode = when {
                productPromotionExist && coupon != "" -> "coupon code and crossed out price"
                // coupon.isEmpty() is the same test as coupon == "", so the four branches cover
                // every case.
                productPromotionExist && coupon.isEmpty() -> "crossed out price"
                !productPromotionExist && coupon != "" -> "coupon code"
                else -> "without promotion"
            }
        }
        return promoCode
    }

    /**
     * Without an order, the transaction id is "".
     */
    private fun getTransactionId(order: Order?) = order?.orderNo?.lowercase().orEmpty()

    fun getCurrency(order: Order?) = order?.currency?.lowercase().orEmpty()

    /**
     * Falls back to 0.0 when there is no basket or no order_total.
     */
    fun getValue(basket: RemoteBasket?) = basket?.order_total ?: 0.0
    private fun getShipping(order: Order?) = order?.shippingTotal ?: 0.0
    /**
     * Only the first shipment is read; later shipments are ignored.
     */
    private fun getShippingMethod(order: Order?) = order?.shipments?.firstOrNull()?.shipping_method?.cGtmShippingMethodName?.lowercase().orEmpty()

    /**
     * The transporter is used only when the provider field is null; an empty provider string is
     * kept as it is.
     */
    private fun getOrderShippingProvider(order: Order?) =
        order?.shipments?.firstOrNull()?.shipping_method?.cGtmShippingProvider?.lowercase() ?: order?.shipments?.firstOrNull()?.shipping_method?.cTransporter?.lowercase().orEmpty()

    /**
     * Empty codes are dropped and the rest are joined with "/", so codes SUMMER, "" and VIP give
     * "summer/vip".
     */
    private fun getCoupon(order: Order?) = order?.coupon_items?.filterNotNull()?.filter { it.code != "" }?.joinToString(separator = "/") { it.code }?.lowercase().orEmpty()

    private fun getPromotion(basket: RemoteBasket, order: Order?): String {
        val productPromotionExist = isThereProductPromotion(basket)
        val coupon = getCoupon(order)

        return when {
            productPromotionExist && coupon != "" -> "coupon code and crossed out price"
            productPromotionExist && coupon.isEmpty() -> "crossed out price"
            !productPromotionExist && coupon != "" -> "coupon code"
            else -> "without promotion"
        }
    }

    private fun getFavoriteStore(order: Order?) = run {
        // The preference is resolved on every call. The result is "y" only when a favorite store
        // id is stored and it equals the id of the first shipment's shipping address.
        val myFavoriteStoreId = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value.myFavoriteStoreId
        if (myFavoriteStoreId == null) "n" else if (myFavoriteStoreId == order?.shipments?.firstOrNull()?.shipping_address?.id) "y" else "n"
    }

    private fun getDeliveryCountry(order: Order?) = order?.shipments?.firstOrNull()?.shipping_address?.country_code?.value?.lowercase().orEmpty()

    /**
     * "y" whenever the first shipment's address has a non-empty addressId.
     */
    private fun getAddressSaved(order: Order?) = if (order?.shipments?.firstOrNull()?.shipping_address?.addressId.isNullOrEmpty()) "n" else "y"

    private fun getBillingCountry(order: Order?) = order?.billingAddress?.country_code?.value?.lowercase().orEmpty()

    @Suppress("WhenWithOnlyElse")
    private fun getPaymentMethod(order: Order?): String {
        val paymentInstruments: List<OrderPaymentInstrument>? = order?.paymentInstruments
        return paymentInstruments?.let {
            mutableListOf<String>().apply {
                paymentInstruments.forEach {
                    when (it.paymentMethodId?.uppercase()) {
                        "PAYPAL" -> add("paypal")
                        "GIFT_CERTIFICATE" -> add("gift card")
                        "CREDIT_CARD" -> add("credit card")
                        "CASHONDELIVERY" -> add("cash on delivery")
                    }
                }
            }.joinToString("/").lowercase()
        } ?: ""
    }

    /**
     * A product counts as promoted when its sale price is set and non-zero; a missing product list
     * counts as no promotion.
     */
    private fun isThereProductPromotion(basket: RemoteBasket): Boolean {
        return basket.productItems?.any {
            it.cSalesPrice != null && it.cSalesPrice != 0.0
        } ?: false
    }

    /**
     * A null cSample counts as not a sample.
     */
    private fun getSamplesNumber(order: Order?) =
        order?.productItems?.count { it.cSample ?: false } ?: 0

    private fun getSamples(order: Order?) =
        if (getSamplesNumber(order) > 0) "y" else "n"

    /**
     * A gross unit price wins as it is. Otherwise, when quantity and both discounted totals are
     * present, the smaller total divided by quantity is used: quantity 2, after-item 30.0 and
     * after-order 24.0 give 12.0. Failing both, the raw price is returned.
     */
    private fun getItemComputePrice(basketItem: BasketItem?): Double? {
        val priceAfterItemDiscount = basketItem?.priceAfterItemDiscount
        val priceAfterOrderDiscount = basketItem?.price_after_order_discount
        val productGrossUnitPrice = basketItem?.cProductGrossUnitPrice
        if (productGrossUnitPrice != null) return productGrossUnitPrice
        // The return inside these inline lambdas returns from getItemComputePrice itself.
        basketItem?.apply {
            quantity?.let {
                val quantity = it
                if (priceAfterOrderDiscount != null && priceAfterItemDiscount != null) {
                    return if (priceAfterItemDiscount < priceAfterOrderDiscount) {
                        priceAfterItemDiscount / quantity
                    } else {
                        priceAfterOrderDiscount / quantity
                    }
                }
            }
        }
        return basketItem?.price
    }

    /**
     * Products are numbered from 1, so the first item writes prod1_brand, prod1_name and so on
     * into the caller's map.
     */
    @Suppress("NestedBlockDepth")
    private fun getRealtimeProducts(
        realTimeEventsMap: MutableMap<String, String>,
        basket: RemoteBasket?,
        order: Order?,
        productItems: List<BasketItem?>?,
        isPurchaseEvent: Boolean
    ): MutableMap<String, String> {
        return realTimeEventsMap.apply {
            productItems?.forEachIndexed { index, basketItem ->
                val productIndex = index + 1
                put(
                    "prod${productIndex}_brand",
                    basketItem?.cBrand?.name.orEmpty()
                )
                put(
                    "prod${productIndex}_name",
                    basketItem?.product_name.orEmpty()
                )
                put(
                    "prod${productIndex}_cat",
                    basketItem?.variantBreadCrumbTrail.orEmpty()
                )
                put(
                    "prod${productIndex}_pid",
                    basketItem?.c_pid.orEmpty()
                )
                put(
                    "prod${productIndex}_price_ati",
                    (getItemComputePrice(basketItem) ?: 0.0).toString()
                )
                put(
                    "prod${productIndex}_quantity",
                    (basketItem?.quantity ?: 0).toString()
                )
                put(
                    "prod${productIndex}_sku",
                    basketItem?.productId.orEmpty()
                )
                put(
                    "prod${productIndex}_skuname",
                    basketItem?.cSkuName.orEmpty()
                )
                // On purchases, the order's first coupon is used whenever there is an order,
                // because getCouponForRealtime never returns null; the basket's coupon is used
                // only without an order.
                put(
                    "prod${productIndex}_cp",
                    if (isPurchaseEvent) order?.let { getCouponForRealtime(order.coupon_items) } ?: basket?.let { getCouponForRealtime(basket.coupon_items?.toList()) } ?: "" else ""
                )

                // Every product gets the same basket-level promotion label.
                put(
                    "prod${productIndex}_pp",
                    if (basket != null) getPromotionForRealtime(basket, order, realTimeEventsMap["cg"], isPurchaseEvent) else ""
                )
            }
        }
    }

    /**
     * Only the first non-empty code is kept, whereas the order-only getCoupon joins all codes.
     */
    private fun getCouponForRealtime(couponItems: List<CouponItem?>?): String {
        return couponItems?.filterNotNull()?.filter { it.code != "" }?.firstOrNull()?.code.orEmpty()
    }

    /**
     * Order coupons replace basket coupons. Basket coupons count only when the basket has
     * products, and the result falls back to "".
     */
    private fun getCoupon(order: Order?, basket: RemoteBasket?): String {
        var coupon: String? = basket?.let {
            if (basket.productItems?.isNotEmpty() == true) {
                (basket.coupon_items?.toList())?.let {
                    getCouponForRealtime(it)
                }
            } else ""
        }
        order?.let {
            coupon = getCouponForRealtime(order.coupon_items)
        }
        return coupon ?: ""
    }

    private fun getOrderTotalValue(order: Order): Double {
        return order.orderTotal ?: 0.0
    }

    private fun getShippingTotalValue(order: Order) = order.shippingTotal ?: 0.0

    private fun getAdjustedMerchandizeTotalTaxValue(order: Order) = order.adjustedMerchandizeTotalTax ?: 0.0

    /**
     * Missing parts count as 0.0; total 100.0, shipping 5.0 and tax 15.0 give 80.0. The result is
     * null without an order.
     */
    private fun getRevenue(order: Order?): Double? {
        return order?.run {
            getOrderTotalValue(order) - getShippingTotalValue(order) - getAdjustedMerchandizeTotalTaxValue(order)
        }
    }

    private fun getDeliveryCity(basket: RemoteBasket?) = basket?.shipments?.firstOrNull()?.shipping_address?.city?.lowercase().orEmpty()

    @JvmStatic
    fun fillAppsFlyerCheckoutEvent(order: Order?, basket: RemoteBasket): Map<String, Any?> {

        val appsFlyerEventData = hashMapOf<String, Any?>()
        appsFlyerEventData["af_revenue"] = getRevenue(order)
        appsFlyerEventData["af_price"] = getValue(basket)
        appsFlyerEventData["af_content_id"] = basket.productItems?.map { it.productId }?.toTypedArray()
        appsFlyerEventData["af_content_type"] = basket.productItems?.map { it.variantBreadCrumbTrail }?.toTypedArray()
        appsFlyerEventData["af_currency"] = getCurrency(order)
        appsFlyerEventData["af_quantity"] = basket.basketItemsQuantitiesTotal
        appsFlyerEventData["af_order_id"] = order?.orderNo
        appsFlyerEventData["af_class"] = "New"
        appsFlyerEventData["af_coupon_code"] = getCoupon(order)

        return appsFlyerEventData
    }

    @Suppress("WhenWithOnlyElse")
    private fun getOrderPaymentLabel(order: Order?): String {
        val paymentInstruments: List<OrderPaymentInstrument>? = order?.paymentInstruments
        return paymentInstruments?.run {
            mutableListOf<String>().apply {
                this@run.firstOrNull()?.run {

                    when (this.paymentMethodId?.uppercase()) {
                        "PAYPAL" -> add("paypal")
                        "GIFT_CERTIFICATE" -> add("gift card")
                        "CREDIT_CARD" -> payment_card?.card_type?.let { add(it) }
                        "CASHONDELIVERY" -> add("cash on delivery")
                    }
                }
            }?.joinToString("/")?.lowercase()
        } ?: ""
    }
}
