/*
 * Builds the af_-keyed maps for product add and remove events, and sends the Firebase view_cart
 * event for a basket. The add and remove overloads that take an AnalyticsBasketEventsInfo both go
 * through fillAppsFlyerProductCartEvent. It reads price, name, id, category, currency and quantity
 * through AnalyticsUtils and AnalyticsProductInfoUtils. The set-look overload fills the same six
 * keys from the look itself. The af_ maps are only returned and never sent here, so the caller
 * decides when to log them; only view_cart is sent directly, through TrackingEventsUtils.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.basket.AnalyticsBasketEventsInfo
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.utils.FBAEventsConstants

object AnalyticsProductsCartInfoUtils {

    /***********************************************************************************************
     ************************   Appsflyer cart events   ********************************************
     **********************************************************************************************/

    @JvmStatic
    fun fillAppsFlyerAddProductCartEvent(analyticsBasketEventsInfo: AnalyticsBasketEventsInfo): Map<String, Any?> =
        fillAppsFlyerProductCartEvent(analyticsBasketEventsInfo)

    /**
     * Removal builds exactly the same map as addition through the shared builder. Nothing in the
     * map tells an add from a remove.
     */
    @JvmStatic
    fun fillAppsFlyerRemoveProductCartEvent(analyticsBasketEventsInfo: AnalyticsBasketEventsInfo): Map<String, Any?> =
        fillAppsFlyerProductCartEvent(analyticsBasketEventsInfo)

    /**
     * Add to cart of a product set look: one unit at the look's price.
     */
    @JvmStatic
    fun fillAppsFlyerAddProductCartEvent(
        localProductSetLook: LocalProductSetLook,
        localProductMainDetails: LocalProductMainDetails?,
        localProductSecondaryDetails: LocalProductSecondaryDetails?
    ): Map<String, Any?> {
        val afData = HashMap<String, Any?>()
        // The price is the whole look's tax-included price. It goes through cleanPriceValue, just
        // like the basket path, so both report price in the same form.
        afData["af_price"] = AnalyticsUtils.cleanPriceValue(AnalyticsProductInfoUtils.getSetProductPriceTaxIncluded(localProductSetLook))
        afData["af_content"] = localProductSetLook.productSetLookName
        afData["af_content_id"] = localProductSetLook.variantLookId
        // The category comes from the product details rather than from the look. Either details
        // object may be null and is passed on as is.
        afData["af_content_type"] = AnalyticsUtils.getProductCategory(localProductMainDetails, localProductSecondaryDetails)
        afData["af_currency"] = localProductSetLook.currency
        // Quantity is fixed at 1, whereas the basket path reads it through getQuantity.
        afData["af_quantity"] = 1
        return afData
    }

    /**
     * The map is typed Any?, so any null a getter returns is stored under its key instead of the
     * key being left out.
     */
    private fun fillAppsFlyerProductCartEvent(info: AnalyticsBasketEventsInfo): Map<String, Any?> {
        val afData = HashMap<String, Any?>()
        // The price reads the basket item with the secondary details. Name, id, category and
        // currency read it with the main details.
        afData["af_price"] = AnalyticsUtils.cleanPriceValue(
            AnalyticsProductInfoUtils.getProductPriceTaxIncluded(info.localBasketItem, info.localProductSecondaryDetails)
        )
        afData["af_content"] = AnalyticsUtils.getProductName(info.localBasketItem, info.localProductMainDetails)
        afData["af_content_id"] = AnalyticsUtils.getProductId(info.localBasketItem, info.localProductMainDetails)
        afData["af_content_type"] = AnalyticsUtils.getProductCategory(info.localBasketItem, info.localProductMainDetails)
        afData["af_currency"] = AnalyticsUtils.getProductCurrencySymbol(info.localBasketItem, info.localProductMainDetails)
        afData["af_quantity"] = AnalyticsUtils.getQuantity(info)
        return afData
    }

    /***********************************************************************************************
     ************************   Firebase cart events   *********************************************
     **********************************************************************************************/

    /**
     * Sends the Firebase view_cart event of the basket: its total, currency and number of items.
     */
    @JvmStatic
    fun sendFbaProductsCardInfoEventMap(application: Application, localBasket: LocalBasket) {
        val fbaEventsMap = HashMap<String, Any>()
        // The map is HashMap<String, Any> and cannot hold nulls. So total and currency are added
        // only when present, and a basket with no total sends the event without a value entry.
        localBasket.total?.let { fbaEventsMap[FBAEventsConstants.VALUE] = it }
        localBasket.currency?.let { fbaEventsMap[FBAEventsConstants.CURRENCY] = it }
        // This counts units, not lines: items with quantities 2 and 3 give 5. A null quantity
        // counts as 0, and an empty basket gives 0.
        fbaEventsMap["items_count"] = localBasket.localBasketItems.sumOf { it.quantity?.toInt() ?: 0 }
        TrackingEventsUtils.sendAnalyticsEvents(
            application,
            AnalyticsEvents(AnalyticsTypes.FIREBASE, FirebaseAnalytics.Event.VIEW_CART, fbaEventsMap)
        )
    }
}
