/*
 * Builds the key–value payloads for product analytics events sent to Firebase Analytics and
 * AppsFlyer, from product details, basket lines, wishlist items and product set looks. Most
 * Firebase builders start a fresh map, add event-specific keys and merge the shared product block
 * from fillFbaProductMainInfoEventMap; because putAll overwrites, the later write wins for any key
 * both sides set. Each product attribute comes from a private resolver that prefers the basket
 * item and falls back to the product details, giving null when both are absent. The object holds
 * no state, so calls can happen in any order.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.os.Bundle
import fr.valnodor.aoc2.data.basket.AnalyticsBasketEventsInfo
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.CLoyaltyInfo
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productsdetails.local.StockStatus
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.utils.FbaUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import java.util.HashMap
import java.util.Locale

object AnalyticsProductInfoUtils {

    /***********************************************************************************************
     ************************   Firebase Analytics product events   ********************************
     **********************************************************************************************/

    @JvmStatic
    fun fillFbaOpenEngravingFormEventMap(
            localProductMainDetails: LocalProductMainDetails,
            localProductSecondaryDetails: LocalProductSecondaryDetails?,
            origin: String,
            appCountry: String
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("app_country", appCountry)
            put("engraving_origin", origin)

            put("product_rating", FbaUtils.fbaFloatToStr(localProductMainDetails.averageRating))
            put("product_num_rating", localProductMainDetails.reviewsCount)
            put("product_video", FbaUtils.fbaCollectionFilledTo0or1(localProductMainDetails.youtubeVideos))
            // No basket item is passed, so every field in the merged block is read from the
            // product details. item_variant becomes the default variant id, or an empty string
            // when that id is null.
            putAll(fillFbaProductMainInfoEventMap(localProductMainDetails, localProductSecondaryDetails, null, localProductMainDetails.defaultVariantId))
        }
    }

    @JvmStatic
    fun fillFbaValidationEngravingFormEventMap(
            localProductMainDetails: LocalProductMainDetails,
            localProductSecondaryDetails: LocalProductSecondaryDetails?,
            origin: String,
            appCountry: String,
            police: String?,
            linesNumber: Int
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("app_country", appCountry)
            put("engraving_origin", origin)
            // A null font is stored as a key with a null value, not left out of the map.
            put("engraving_police", police)
            put("engraving_lines_number", linesNumber)

            put("product_rating", FbaUtils.fbaFloatToStr(localProductMainDetails.averageRating))
            put("product_num_rating", localProductMainDetails.reviewsCount)
            put("product_video", FbaUtils.fbaCollectionFilledTo0or1(localProductMainDetails.youtubeVideos))
            putAll(fillFbaProductMainInfoEventMap(localProductMainDetails, localProductSecondaryDetails, null, localProductMainDetails.defaultVariantId))
        }
    }

    /**
     * This writes into and returns the caller's map, so keys the caller already set under these
     * names are replaced. A null product still produces every key, with null values.
     */
    @JvmStatic
    fun fillHomeProductInfoEventMap(
            fbaEventsMap: MutableMap<String, Any?>,
            localProductMainDetails: LocalProductMainDetails?,
            appCountry: String,
            filterName: String?
    ): Map<String, Any?> {
        return fbaEventsMap.apply {
            put("event_category", "homepage_item")
            put("event_action", "click_item")
            put("event_label", getEventLabel(localProductMainDetails?.name, localProductMainDetails?.productId))
            put("item_id", localProductMainDetails?.productId)
            put("item_name", localProductMainDetails?.name)
            put("item_variant", localProductMainDetails?.variantName)
            put("filter_name", filterName)
            put("item_brand", localProductMainDetails?.brand)
            put("app_country", appCountry)
        }
    }

    /**
     * Joins the two parts when both exist: id "P12" and name "Ring" give "P12|Ring". With only one
     * present that one is returned, and with neither the result is null.
     */
    private fun getEventLabel(name: String?, id: String?): String? {
        return if (id != null && name != null) {
            "$id|$name"
        } else {
            id ?: name
        }
    }

    /**
     * Shared product block merged into most Firebase payloads. item_id comes only from the
     * secondary details, so it is null whenever they are not passed.
     */
    @JvmStatic
    fun fillFbaProductMainInfoEventMap(
        localProductMainDetails: LocalProductMainDetails?,
        localProductSecondaryDetails: LocalProductSecondaryDetails?,
        localBasketItem: LocalBasketItem?,
        currentVariantId: String?
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("item_id", localProductSecondaryDetails?.productMasterId)
            put("item_name", AnalyticsUtils.getProductName(localBasketItem, localProductMainDetails))
            put("item_variant", getVariantId(localBasketItem, currentVariantId))
            put("product_sku_name", getProductSkuName(localBasketItem, localProductMainDetails))
            put("product_sku_availability", getProductSkuAvailability(localProductSecondaryDetails))
            // When it comes from the basket item the price is stored as a Double. When it comes
            // from the product details it is stored as a String.
            put("price", localBasketItem?.finalPriceValue ?: localProductSecondaryDetails?.finalPriceValue?.toString())
            put("product_initial_price", getInitialPrice(localBasketItem, localProductSecondaryDetails))
            put("product_discount", getVariantDiscount(localBasketItem, localProductSecondaryDetails))
            put("product_special_promo", getProductSpecialPromo(localBasketItem,localProductSecondaryDetails))
            put("product_special_promo_name", getProductSpecialPromoName(localBasketItem,localProductSecondaryDetails))
            put("currency", AnalyticsUtils.getProductCurrencySymbol(localBasketItem, localProductMainDetails))
            put("item_brand", getProductBrand(localBasketItem, localProductMainDetails))
            put("item_category", AnalyticsUtils.getProductCategory(localBasketItem, localProductMainDetails))
            put("product_customizable", isProductCustomizable(localBasketItem, localProductMainDetails))
            put("product_instock", getProductInStock(localBasketItem, localProductMainDetails))
        }
    }

    /**
     * Precedence is the basket variant id, then currentVariantId, then the basket product id, then
     * "". For example, a null basket item and variant "V3" give "V3", and with no inputs the
     * result is "".
     */
    fun getVariantId(localBasketItem: LocalBasketItem?, currentVariantId: String?): String{
        return localBasketItem?.variantId ?: currentVariantId ?: localBasketItem?.productId.orEmpty()
    }

    /**
     * The shared product block goes in first, and the "item" Bundle then repeats brand, name,
     * category, id and price in Bundle form. cLoyaltyInfo is read only when isUnlimited is true.
     */
    @JvmStatic
    fun fillFbaAddToCartEvent(
        localProductMainDetails: LocalProductMainDetails?,
        localProductSecondaryDetails: LocalProductSecondaryDetails?,
        currentVariantId: String?,
        analyticsBasketEventsInfo: AnalyticsBasketEventsInfo,
        isUnlimited: Boolean = false,
        cLoyaltyInfo: CLoyaltyInfo?
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            putAll(fillFbaProductMainInfoEventMap(
                    localProductMainDetails,
                    localProductSecondaryDetails,
                    analyticsBasketEventsInfo.localBasketItem,
                    currentVariantId
            ))
            put("item", Bundle().apply {
                putString("item_brand", getProductBrand(analyticsBasketEventsInfo.localBasketItem, localProductMainDetails))
                putString("item_name", AnalyticsUtils.getProductName(analyticsBasketEventsInfo.localBasketItem, localProductMainDetails))
                putString("item_category", AnalyticsUtils.getProductCategory(analyticsBasketEventsInfo.localBasketItem, localProductMainDetails))
                putString("item_id", AnalyticsUtils.getProductId(analyticsBasketEventsInfo.localBasketItem, localProductMainDetails))
                // Unlike the top-level "price" key, this value is always a Double, falling back to
                // 0.0 when neither source has a final price.
                putDouble("price", analyticsBasketEventsInfo.localBasketItem?.finalPriceValue ?: localProductSecondaryDetails?.finalPriceValue ?: 0.0)
            })
            put("quantity", AnalyticsUtils.getQuantity(analyticsBasketEventsInfo))
            // An empty string is stored when there is no basket item or it has no coupon code.
            put("coupon", analyticsBasketEventsInfo.localBasketItem?.couponCode.orEmpty())
            put("origin", analyticsBasketEventsInfo.origin)
            // The event_action and loyalty point keys exist only for this path. Other add-to-cart
            // payloads leave them out entirely.
            if (isUnlimited) {
                put("event_action", "from unlimited")
                put("user_current_phoenix_points", cLoyaltyInfo?.cLoyaltyPointToGain?.toInt())
                put("user_remaining_phoenix_points", cLoyaltyInfo?.cNextLevelRemainingPoints?.toInt())
                // The value is the earned points as a share of earned plus remaining points,
                // multiplied by 100, with "%" appended. For example, 30 earned and 70 remaining
                // give 30 percent. It is null when cLoyaltyInfo is null.
                put("user_phoenix_next_grade_progression", cLoyaltyInfo?.let {
                    letIfAllNotNull(it.cLoyaltyPointToGain, it.cNextLevelRemainingPoints) { (earnedPoints, remainingPoints) ->
                        "${(earnedPoints / (remainingPoints + earnedPoints)) * 100}%"
                    }
                })
            }
        }
    }

    /**
     * No basket item is passed, so all product values come from the details. The merged block sets
     * neither quantity nor origin, so the two keys put first survive.
     */
    @JvmStatic
    fun fillFbaExpressCheckoutEvent(
        localProductMainDetails: LocalProductMainDetails?,
        localProductSecondaryDetails: LocalProductSecondaryDetails?,
        currentVariantId: String?,
        analyticsBasketEventsInfo: AnalyticsBasketEventsInfo
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("quantity", AnalyticsUtils.getQuantity(analyticsBasketEventsInfo))
            put("origin", analyticsBasketEventsInfo.origin)
            putAll(fillFbaProductMainInfoEventMap(
                    localProductMainDetails,
                    localProductSecondaryDetails,
                    null,
                    currentVariantId
            ))
        }
    }

    @JvmStatic
    fun fillFbaRemoveFromCartEvent(
            analyticsBasketEventsInfo: AnalyticsBasketEventsInfo
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("quantity", AnalyticsUtils.getQuantity(analyticsBasketEventsInfo))
            put("origin", analyticsBasketEventsInfo.origin)
            put("product_remove_method", analyticsBasketEventsInfo.removeMethod)
            // With only a basket item supplied, every product value comes from that item. item_id
            // in this block is null because no secondary details are given.
            putAll(fillFbaProductMainInfoEventMap(
                    null,
                    null,
                    analyticsBasketEventsInfo.localBasketItem,
                    null
            ))
            // This must stay after putAll, because it replaces the null item_id from the shared
            // block. Moving it earlier would let that null overwrite it.
            put("item_id", AnalyticsUtils.getProductId(analyticsBasketEventsInfo.localBasketItem, null))
        }
    }

    /**
     * When a basket item exists, it alone decides the "y" or "n" answer, even if product details
     * are also given. The result is null only when both are absent.
     */
    private fun isProductCustomizable(localBasketItem: LocalBasketItem?, localProductMainDetails: LocalProductMainDetails?): String? {
        return if (localBasketItem != null) {
            if (localBasketItem.iscEngrave()) {
                "y"
            } else {
                "n"
            }
        } else {
            if (localProductMainDetails != null) {
                if (localProductMainDetails.iscEngrave()) {
                    "y"
                } else {
                    "n"
                }}
            else{
                null
            }
        }
    }

    /**
     * Locale.ROOT lowercasing keeps the output independent of the device language, so letters such
     * as "I" do not become locale-specific forms.
     */
    private fun getProductBrand(localBasketItem: LocalBasketItem?, localProductMainDetails: LocalProductMainDetails?): String? {
        return localBasketItem?.brand?.lowercase(Locale.ROOT) ?: localProductMainDetails?.brand?.lowercase(Locale.ROOT)
    }

    private fun getProductSpecialPromoName(localBasketItem: LocalBasketItem?, localProductSecondaryDetails: LocalProductSecondaryDetails?): String? {
        // The basket item's promotion name is kept as it is. Only the name read from the product
        // details is lowercased.
        return localBasketItem?.variantPromotionName ?: localProductSecondaryDetails?.getVariantPromotionName()?.lowercase(Locale.ROOT)
    }

    private fun getProductSpecialPromo(localBasketItem: LocalBasketItem?, localProductSecondaryDetails: LocalProductSecondaryDetails?): Int {
        return FbaUtils.fbaBooleanTo0or1(localBasketItem?.isVariantOnDiscount ?: localProductSecondaryDetails?.isVariantOnDiscount())
    }

    private fun getVariantDiscount(localBasketItem: LocalBasketItem?, localProductSecondaryDetails: LocalProductSecondaryDetails?): String? {
        // The basket discount is turned into text before lowercasing. Otherwise the product
        // details' variant discount is used.
        return localBasketItem?.cActualDiscount_2?.toString()?.lowercase(Locale.ROOT) ?: localProductSecondaryDetails?.getVariantDiscount()?.lowercase(Locale.ROOT)
    }

    private fun getInitialPrice(localBasketItem: LocalBasketItem?, localProductSecondaryDetails: LocalProductSecondaryDetails? = null): Double? {
        return localBasketItem?.initialPriceValue ?: localProductSecondaryDetails?.initialPriceValue
    }

    private fun getProductSkuAvailability(localProductSecondaryDetails: LocalProductSecondaryDetails?): String? {
        return localProductSecondaryDetails?.let {
            // Comparing with true makes a null availability flag report "n". The result is null
            // only when no details are given.
            if (it.isVariantAvailableForCLickAndCollect == true) {
                "y"
            } else {
                "n"
            }
        }
    }

    private fun getProductSkuName(localBasketItem: LocalBasketItem? = null, localProductMainDetails: LocalProductMainDetails?): String?{
        return localBasketItem?.skuName ?: localProductMainDetails?.variantName
    }

    private fun getProductInStock(localBasketItem: LocalBasketItem?, localProductMainDetails: LocalProductMainDetails?): String {
        // The basket item's stock status is used when present, otherwise the product's. "n" is
        // returned only on an exact match with the OUT_OF_STOCK status, so a missing or unknown
        // status reports "y".
        return (if (StockStatus.OUT_OF_STOCK.status == (localBasketItem?.warehouseStockInfo?.status ?: localProductMainDetails?.warehouseStockInfo?.status)) "n" else "y")
    }

    fun getEngravingPolice(engravingDetails: EngravingDetails?): String? {
        // Reads the font of the first engraving entry, giving null when the list is null or empty.
        return engravingDetails?.engravingDetailsList?.getOrNull(0)?.font
    }

    fun getEngravingLinesNumber(engravingDetails: EngravingDetails?): Int {
        // Counts the non-empty lines among the first entry's three lines. For example, line1 "A",
        // an empty line2 and a null line3 give 1, and a missing entry gives 0.
        return engravingDetails?.engravingDetailsList?.getOrNull(0)?.run {
            if (!line1.isNullOrEmpty()) {
                1
            } else {
                0
            } + if (!line2.isNullOrEmpty()) {
                1
            } else {
                0
            } + if (!line3.isNullOrEmpty()) {
                1
            } else {
                0
            }
        } ?: 0
    }

    /***********************************************************************************************
     ************************   Appsflyer product events   *****************************************
     **********************************************************************************************/

    @JvmStatic
    fun trackAppsFlyerViewContentEvent(
        localProductMainDetails: LocalProductMainDetails?,
        localProductSecondaryDetails: LocalProductSecondaryDetails?
    ): Map<String, Any?> {
        // AppsFlyer view payload: name, id and currency are resolved without a basket item. The
        // price and content type come from the AnalyticsUtils overloads that take product details.
        val afData = HashMap<String, Any?>()
        afData["af_price"] = AnalyticsUtils.getPrice(localProductSecondaryDetails)
        afData["af_content"] = AnalyticsUtils.getProductName(null, localProductMainDetails)
        afData["af_content_id"] = AnalyticsUtils.getProductId(null, localProductMainDetails)
        afData["af_content_type"] = AnalyticsUtils.getProductCategory(localProductMainDetails, localProductSecondaryDetails)
        afData["af_currency"] = AnalyticsUtils.getProductCurrencySymbol(null, localProductMainDetails)
        return afData
    }

    @JvmStatic
    fun trackAppsFlyerWishlistEvent(wishListItem: WishListItemToUpdate): Map<String, Any?> {
        val afData = HashMap<String, Any?>()
        // The variant price is preferred, then the product set price. The chosen value passes
        // through AnalyticsUtils.cleanPriceValue before it is stored.
        afData["af_price"] = AnalyticsUtils.cleanPriceValue(wishListItem.price ?: wishListItem.productSetPrice)
        afData["af_content"] = wishListItem.name
        afData["af_content_id"] = wishListItem.variantId
        afData["af_content_type"] = wishListItem.category
        afData["af_currency"] = wishListItem.currency
        return afData
    }

    @JvmStatic
    fun trackAppsFlyerSearchEvent(
            queryTerm: String,
            products : List<LocalProductMainDetails?>?
    ): Map<String, Any> {
        // Null products and products without an id are dropped, and a null list becomes an empty
        // list. For example, [p1, null, p3 with no id] yields only p1's id.
        return mutableMapOf(
                "af_search_string" to queryTerm,
                "af_content_id" to (products?.toList()?.mapNotNull { it?.productId } ?: emptyList())
        )
    }

    /**
     * The basket final price is used first, then the details' final price, else an empty string.
     * The decimal point becomes a comma, so a price of 12.5 is sent as "12,5".
     */
    internal fun getProductPriceTaxIncluded(localBasketItem: LocalBasketItem?, localProductSecondaryDetails: LocalProductSecondaryDetails?): String {
        return (localBasketItem?.finalPriceValue ?: localProductSecondaryDetails?.finalPriceValue?.toString() ?: "")
                .toString()
                .replace(".", ",")
    }

    internal fun getSetProductPriceTaxIncluded(localProductSetLook: LocalProductSetLook): String {
        // The sale price is preferred over the original price, else an empty string, which is
        // returned as is. Otherwise the dot becomes a comma and the last character is cut. For
        // example, "49.90" becomes "49,90" and then "49,9"; the length stays correct because the
        // replacement swaps one character for one.
        return (localProductSetLook.cSalesPrice ?: localProductSetLook.productSetLookOriginalPriceValue ?: "")
                .let {
                    if (it.toString().isNotEmpty())
                        it.toString().replace(".", ",")
                                .subSequence(0, it.toString().length - 1)
                                .toString()
                    else {
                        ""
                    }
                }
    }

}
