/*
 * Wraps a possibly null remote product main-details record and turns its raw fields into
 * display-ready values for a product details screen: names, prices, discount labels, flags,
 * variant shades, image URLs, video ids and the category path. The init block reads the brand hide
 * lists, the fallback currency, the image view type and the rating-service switch from preferences
 * once and keeps them in fields. After that, getters only read state and can be called in any
 * order. Many of them resolve the brand through getBrandId and compare it with those lists. When
 * the record is null, the getters fall back to null, false, zero, true or an empty result.
 */
package fr.valnodor.aoc2.utils

import android.text.Html

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.StockStatus
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CBrand
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.Image
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.ImageGroup
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem

import java.util.Locale
import kotlin.math.floor

/**
 * The record may be null, so every getter starts from a safe call on it; the preferences object
 * supplies all settings that do not come from the record.
 */
@Suppress("TooManyFunctions")
class ProductMainDetailsUtils(
    private val remoteProductDetailsMainDetails: RemoteProductDetailsMainDetails?,
    aoc2SharedPreferences: Aoc2SharedPreferences
) {
    private var sharedPreferences: Aoc2SharedPreferences = aoc2SharedPreferences

    /**
     * These lists hold brand ids that switch off flags, rating stars, wishlist, discount tags and
     * crossed prices; all but the flag list are matched against the brand id lowercased with
     * Locale.ROOT.
     */
    private var noFlagSpecialBrandsList: List<String>? = null
    private var noRatingSeparatedBrandsList: List<String>? = null
    private var brandsNoWishList: List<String>? = null
    private var brandsNoDiscountList: List<String>? = null
    private var brandsNoCrossedPriceList: List<String>? = null
    /**
     * A null value here means the switch is not set; shouldHideRatingStars only forces hiding when
     * it is exactly false.
     */
    private var shouldActivateBazaarVoice: Boolean? = null

    /**
     * Takes the record's currency first and falls back to the preference value; it is a public
     * var, so reassigning it changes every later price formatted from this field.
     */
    var currency: String? = null
    /**
     * When this is set, getAllImages picks the group whose viewType matches it exactly, instead of
     * the hi-res group.
     */
    private var imageViewType: String? = null
    /**
     * Computed once in init and true only when delivery data and warehouse stock are both present
     * and the stock status differs from OUT_OF_STOCK; a missing status therefore counts as
     * available.
     */
    val isVariantAvailable: Boolean

    init {
        if (noFlagSpecialBrandsList == null) {
            noFlagSpecialBrandsList = sharedPreferences.getNoFlagSpecialBrandsIds()
        }
        if (noRatingSeparatedBrandsList == null) {
            noRatingSeparatedBrandsList = sharedPreferences.getNoRatingSpecialBrandsIds()
        }
        currency = remoteProductDetailsMainDetails?.currency
        if (currency == null) {
            currency = sharedPreferences.getCurrency()
        }
        if (brandsNoWishList == null) {
            brandsNoWishList = sharedPreferences.getBrandsNoWishList()
        }
        if (imageViewType == null) {
            imageViewType = sharedPreferences.getImageViewType()
        }
        if (brandsNoDiscountList == null) {
            brandsNoDiscountList = sharedPreferences.getBrandsNoDiscountList()
        }
        if (brandsNoCrossedPriceList == null) {
            brandsNoCrossedPriceList = sharedPreferences.getBrandsNoCrossedPriceList()
        }
        if (shouldActivateBazaarVoice == null) {
            shouldActivateBazaarVoice = sharedPreferences.shouldActivateBazaarvoice()
        }
        isVariantAvailable = remoteProductDetailsMainDetails?.cDeliveryAvailabilityData != null &&
                remoteProductDetailsMainDetails
                    .cDeliveryAvailabilityData?.warehouseStock != null &&
                StockStatus.OUT_OF_STOCK.status !=
                remoteProductDetailsMainDetails
                    .cDeliveryAvailabilityData?.warehouseStock?.status
    }

    /********************************----Product Main Details----*********************************************************/

    fun getName(): String? = remoteProductDetailsMainDetails?.name?.replace(" - ".toRegex(), "\n")

    /**
     * Prefers the default variant id and falls back to the record id, so a master product without
     * variants still yields an id.
     */
    fun getVariantId(): String? {
        return remoteProductDetailsMainDetails?.let {
            it.cDefaultVariantId ?: it.id
        }
    }

    /**
     * Falls back to variantName only when the default variation attribute name is null; either way
     * " - " becomes a line break, e.g. "Red - Matte" becomes "Red\nMatte".
     */
    fun getVariantName(): String? {
        return remoteProductDetailsMainDetails?.let {
            it.cDefaultVariationAttributeName?.replace(" - ".toRegex(), "\n")
                ?: it.variantName?.replace(" - ".toRegex(), "\n")
        }
    }

    /**
     * Middle East markets read the name from the structured cBrand object, while other markets use
     * the plain brand string.
     */
    fun getBrand(): String? = remoteProductDetailsMainDetails?.let {
        if (MarketConfig.isMiddleEastMarket()) it.cBrand?.name else it.brand
    }

    fun isCExcludedFromPromotion(): Boolean? = remoteProductDetailsMainDetails?.cExcludedFromPromotion

    /**
     * An empty or null thumbnail gives null rather than an empty string, so callers can test the
     * result for null alone.
     */
    fun getBrandBanner(): String? {
        val res = remoteProductDetailsMainDetails?.cBrandLogo?.let { cBrandLogo ->
            !cBrandLogo.thumbnail.isNullOrEmpty()
        } ?: false
        return if (res) {
            remoteProductDetailsMainDetails?.cBrandLogo?.thumbnail
        } else null
    }

    /**
     * Brands on the no-flag list get no flag at all. Otherwise, only the highest-priority flag
     * counts: DYNAMIC flags use textAoc, PROMOTION and MARKETING flags use text1, and any other
     * type falls through to null.
     */
    fun getFlag(): LocalProductFlag? {
        if (shouldHideFlag()) return null
        remoteProductDetailsMainDetails?.cProductFlags?.let { productFlags ->
            if (CollectionUtils.isNotEmpty(productFlags)) {
                ProductUtils.getHighestPriorityFlag(productFlags)?.let { flag ->
                    flag.type?.let {
                        when (it) {
                            ProductFlagType.DYNAMIC.type -> return LocalProductFlag(
                                flag.textAoc,
                                flag.backgroundAoc,
                                flag.textColorAoc,
                                flag.priority
                            )
                            ProductFlagType.PROMOTION.type, ProductFlagType.MARKETING.type -> return LocalProductFlag(
                                flag.text1,
                                flag.backgroundAoc,
                                flag.textColorAoc,
                                flag.priority
                            )
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Rounds the discount down to a multiple of 5, e.g. 37.9 gives floor(7.58) = 7, then 35, then
     * "-35%".
     */
    fun getTag(): String? {
        return remoteProductDetailsMainDetails?.let {
            getRoundDiscountPercentageToNearestMultipleOf5(it.cActualDiscount)
        }
    }

    /**
     * toInt truncates, so 24.9 becomes "-24%".
     */
    fun getActualDiscount(): String? {
        return remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
            remoteProductDetailsMainDetails.cActualDiscount?.let { cActualDiscount ->
                "$MINUS${cActualDiscount.toInt()}$PERCENTAGE"
            }
        }
    }

    /**
     * Two sources are tried in turn, and the result stays empty unless one of them applies. The
     * prior-price pair is used when the variation is NEGATIVE. The stored discount is used only
     * when the first call yields null and the variation is STANDARD_PROMOTION.
     */
    fun getFormattedActualDiscount(): String? {
        var discount = ""
        letIfAllNotNull(
            remoteProductDetailsMainDetails?.cPriorPrice,
            remoteProductDetailsMainDetails?.cSalesPrice,
            remoteProductDetailsMainDetails?.cVariation
        ) { args ->
            if ((args[2] as String) == PriceVariationTypes.NEGATIVE.type) {
                // orEmpty keeps the result a non-null string even when the calculation yields
                // null.
                discount = ProductUtils.calculatePriorPriceDiscount(args[0] as Double, args[1] as Double).orEmpty()
            }
        } ?: letIfAllNotNull(
            remoteProductDetailsMainDetails?.cActualDiscount,
            remoteProductDetailsMainDetails?.cVariation
        ) { args ->
            if (args[1] == PriceVariationTypes.STANDARD_PROMOTION.type) {
                // Removing ".0" shows whole discounts without decimals: 20.0 gives "-20%", while
                // 12.5 stays "-12.5%".
                discount = "$MINUS${args[0].toString().removeSuffix(".0")}$PERCENTAGE"
            }
        }
        return discount
    }

    /**
     * Null entries in the variant info are skipped. Each shade's name and orderable state come
     * from the matching variants entry, found by productId.
     */
    fun getVariantShadesItems(): List<ShadeItem> {
        val variantShadeItemsList = mutableListOf<ShadeItem>()

        remoteProductDetailsMainDetails?.cVariantInfo?.let { cVariantInfoList ->
            cVariantInfoList.forEach { cVariantInfo ->
                cVariantInfo?.let {
                    val shadeItem = ShadeItem(cVariantInfo.productId, false, cVariantInfo.swatchImage)
                    shadeItem.apply {
                        // The display name comes from the first variant with this productId that
                        // has variation values, and stays null when none matches.
                        shadeName = getVariantDisplayName(cVariantInfo.productId)
                        setHasFlag(isVariantOnSales(cVariantInfo))
                        // A shade counts as available only if a variant with the same productId
                        // has orderable set to true.
                        isAvailable = isVariantShadeOrderable(cVariantInfo.productId)
                    }
                    variantShadeItemsList.add(shadeItem)
                }
            }
        }

        return variantShadeItemsList
    }

    private fun isVariantShadeOrderable(variantId: String?): Boolean {
        remoteProductDetailsMainDetails?.variants?.let { variants ->
            variants.forEach { variant ->
                if (variantId == variant?.productId && variant?.orderable == true) {
                    return true
                }
            }
        }
        return false
    }

    private fun getVariantDisplayName(variantId: String?): String? =
        remoteProductDetailsMainDetails?.variants?.firstOrNull { variant ->
            variantId == variant?.productId && variant?.variationValues != null
        }?.variationValues?.displayName

    /**
     * Only a sales price of exactly 0.0 gives false; a null variant or a null price gives true.
     */
    private fun isVariantOnSales(variantInfo: CVariantInfo?): Boolean = variantInfo?.cSalesPrice != 0.0

    /**
     * Recommendation ids are exposed only for the brand id "CHANE"; all other brands get null.
     */
    fun getRecommendationsForSpecialBrand(): List<String?>? =
        if (getBrandId() == "CHANE") remoteProductDetailsMainDetails?.recommendations?.map {
            it?.recommendedItemId
        } else null

    /**
     * Converts the rating through its string form into a Float; a missing rating gives null.
     */
    fun getAverageRating(): Float? {
        return remoteProductDetailsMainDetails?.let {
            it.cBvAverageRating?.toString()?.toFloat()
        }
    }

    /**
     * Falls back to 0 when either the record or its review count is missing.
     */
    fun getReviewsCount(): Int {
        return remoteProductDetailsMainDetails?.let { cBvReviewCount ->
            cBvReviewCount.cBvReviewCount?.toInt()
        } ?: 0
    }

    fun getVariantCount() = remoteProductDetailsMainDetails?.variants?.size ?: 0

    /**
     * True when a standard price can be formatted but no sales price exists.
     */
    val shouldShowOnlyStandardPrice: Boolean
        get() = getFormattedActualPrice() != null && getSalesPrice() == null

    val areEngravingOptionsAvailable: Boolean
        get() = remoteProductDetailsMainDetails?.cEngrave == true

    /**
     * True only when both the standard price and the sales price can be formatted.
     */
    val shouldShowOldAndSalesPrice: Boolean
        get() = letIfAllNotNull(getFormattedActualPrice(), getSalesPrice()) {
            true
        } != null

    /**
     * Uses the private formatter, so DE-market prices get a trailing asterisk, unlike those
     * formatted directly through CurrencyUtils.
     */
    fun getFormattedActualPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cPrice)
        } else null

    val hasModalInformations: Boolean
        get() = remoteProductDetailsMainDetails?.cModalInformations != null

    /**
     * The three modal getters share one pattern: each yields null when the currency or that modal
     * price is missing.
     */
    fun getModalStandardPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cModalInformations?.standardPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cModalInformations?.standardPrice)
        } else null

    fun getModalSalesPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cModalInformations?.salesPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cModalInformations?.salesPrice)
        } else null

    fun getModalPriorPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cModalInformations?.priorPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cModalInformations?.priorPrice)
        } else null

    fun getSalesPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cSalesPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cSalesPrice)
        } else null

    /**
     * The field is copied to a local so that the null check smart-casts, because a mutable
     * property cannot be smart-cast.
     */
    fun getFormattedPriorPrice(): String? {
        val currency = currency
        val priorPrice = remoteProductDetailsMainDetails?.cPriorPrice
        return if (currency != null && priorPrice != null) {
            CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, priorPrice)
        } else null
    }

    /**
     * Prior-price products show the standard price during a STANDARD_PROMOTION and the prior price
     * otherwise; all other products show the standard price.
     */
    fun getFormattedLowestPrice(): String? = remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
        if (remoteProductDetailsMainDetails.cIsPriorPriceProduct == true) {
            if (remoteProductDetailsMainDetails.cVariation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                getPrice()
            } else {
                getFormattedPriorPrice()
            }
        } else getPrice()
    }

    /**
     * Uses the record's own currency, not the preference fallback, so this yields null whenever
     * the record carries no currency.
     */
    private fun getPrice(): String? = remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
        val currency = remoteProductDetailsMainDetails.currency
        val price = remoteProductDetailsMainDetails.cPrice
        if (currency != null && price != null) {
            CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, price)
        } else null
    }

    /**
     * Returns the "price variations" string resource only when a minimum price can be formatted,
     * which makes it a marker for products with several prices.
     */
    fun getStartingMessage(): StringData? =
        getMinPrice()?.let { StringData(R.string.products_plp_price_variations) }

    private fun isNotChanelBrand(): Boolean = getBrandId() != "CHANE"

    fun getSocialProof(): String? {
        return remoteProductDetailsMainDetails?.let {
            // All three conditions must hold: the feature switch in preferences, a non-blank text,
            // and a brand other than "CHANE".
            if (sharedPreferences.getIsSocialProofActivated() && !it.cSocialProof.isNullOrBlank() && isNotChanelBrand()) {
                remoteProductDetailsMainDetails.cSocialProof
            } else null
        }
    }

    fun getMinPrice(): String? =
        if (currency != null && remoteProductDetailsMainDetails?.cMinPrice != null) {
            getPriceDecimalFormatAndCurrency(currency, remoteProductDetailsMainDetails.cMinPrice)
        } else null

    /**
     * Joins the formatted price and the unit with a slash, e.g. formatted price P and unit "100
     * ml" give "P/100 ml"; a missing part gives null.
     */
    fun getFormattedPricePerUnit(): String? {
        remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
            val pricePerUnit = remoteProductDetailsMainDetails.cPricePerUnit
            val currency = currency
            if (currency != null && pricePerUnit != null) {
                val formattedPrice =
                    CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, pricePerUnit)
                val quantityUnit = remoteProductDetailsMainDetails.cPricePerQuantityUnit
                if (formattedPrice != null && quantityUnit != null) {
                    return formattedPrice + "/" + quantityUnit
                }
            }
        }
        return null
    }

    /**
     * Concatenates URLs in a fixed order: default-variant groups, then the standard image groups,
     * then cImageGroups; duplicates across the sources are kept.
     */
    fun getImagesUrls(): List<String> {
        val imageGroups = mutableListOf<String>()

        remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
            imageGroups.addAll(getAllImages(remoteProductDetailsMainDetails.cDefaultVariantImageGroups))
            imageGroups.addAll(getAllImages(remoteProductDetailsMainDetails.imageGroups))
            imageGroups.addAll(getAllImages(remoteProductDetailsMainDetails.cImageGroups))
        }

        return imageGroups
    }

    /**
     * Takes the first image of the first default-variant group and yields null when either list is
     * empty or missing.
     */
    fun getDefaultVariantImageUrl(): String? =
        remoteProductDetailsMainDetails?.cDefaultVariantImageGroups?.getOrNull(0)?.images?.getOrNull(0)?.disBaseLink

    fun getDefaultVariantOrMasterId(): String? {
        return remoteProductDetailsMainDetails?.let { remoteProductDetailsMainDetails ->
            remoteProductDetailsMainDetails.cDefaultVariantId
                ?: remoteProductDetailsMainDetails.id
        }
    }

    private fun getAllImages(viewGroupImages: List<ImageGroup?>?): List<String> {
        var images: List<Image?>? = null
        val imagesUrls = mutableListOf<String>()

        // A null or empty group list returns at once, before any view-type matching.
        if (viewGroupImages.isNullOrEmpty()) {
            return imagesUrls
        }

        // The hi-res match is case-insensitive, because the group's view type is lowercased with
        // Locale.ROOT before the comparison.
        images = viewGroupImages.firstOrNull {
            it?.viewType?.lowercase(Locale.ROOT) == HI_RES
        }?.images
        // A configured view type replaces the hi-res images, even when no group matches it
        if (imageViewType != null) {
            images = viewGroupImages.firstOrNull {
                it?.viewType == imageViewType
            }?.images
        }

        // Each image contributes disBaseLink if present and otherwise link; an image with neither
        // adds nothing.
        images?.forEach {
            (it?.disBaseLink ?: it?.link)?.let { imagesUrls.add(it) }
        }

        return imagesUrls
    }

    /**
     * Collects at most three ids, from the youtube1 to youtube3 fields in that order, and returns
     * null instead of an empty list.
     */
    fun getYoutubeVideos(): List<String>? {
        val videos = mutableListOf<String>()

        remoteProductDetailsMainDetails?.youtube1?.let {
            convertUrlToYoutubeVideoId(it)?.let { videos.add(it) }
        }

        remoteProductDetailsMainDetails?.youtube2?.let {
            convertUrlToYoutubeVideoId(it)?.let { videos.add(it) }
        }

        remoteProductDetailsMainDetails?.youtube3?.let {
            convertUrlToYoutubeVideoId(it)?.let { videos.add(it) }
        }

        return videos.takeIf {
            it.size > 0
        }
    }

    /**
     * The text getters convert stored HTML to plain text, so tags are dropped and entities are
     * decoded.
     */
    fun getIngredientsText(): String? =
        remoteProductDetailsMainDetails?.cIngredients?.let { Html.fromHtml(it)?.toString() }

    fun getTestResultsText(): String? =
        remoteProductDetailsMainDetails?.cTestResults?.let { Html.fromHtml(it)?.toString() }

    fun getOlfactoryNotesText(): String? =
        remoteProductDetailsMainDetails?.cOlfactoryNotes?.let { Html.fromHtml(it)?.toString() }

    fun getUsagePrecautionsText(): String? =
        remoteProductDetailsMainDetails?.cUsage?.let { Html.fromHtml(it)?.toString() }

    /**
     * Only airplane-approved products expose a linked product, namely the target of their first
     * product link.
     */
    fun getTravelMiniSizeProductId(): String? {
        return if (remoteProductDetailsMainDetails?.airplaneApprovalEnabled == true) {
            remoteProductDetailsMainDetails?.productsLinks?.getOrNull(0)?.targetProductId
        } else null
    }

    fun getCompositionText(): String? =
        remoteProductDetailsMainDetails?.cComposition?.let { Html.fromHtml(it)?.toString() }

    fun getProductInfo(): String? =
        remoteProductDetailsMainDetails?.cProductDetails

    fun getWhyDoWeLoveItText(): String? =
        remoteProductDetailsMainDetails?.cProductWhyDoWeLoveIt?.let { Html.fromHtml(it)?.toString() }

    fun getTipsText(): String? =
        remoteProductDetailsMainDetails?.cTips?.let { Html.fromHtml(it)?.toString() }

    fun getMoreInfoText(): String? =
        remoteProductDetailsMainDetails?.cMoreInfo?.let { Html.fromHtml(it)?.toString() }

    fun getLongDescription(): String? =
        remoteProductDetailsMainDetails?.longDescription

    /********************************----Helper Functions----****************************************************************/
    private fun convertUrlToYoutubeVideoId(youtubeUrl: String?): String? {
        // Blank input, meaning only characters up to the space code, leaves the id null.
        var videoId: String? = null
        if (youtubeUrl != null &&
            youtubeUrl.trim { it <= ' ' }.isNotEmpty()
        ) {
            when {
                // In embed URLs the id runs from after the last "/" up to the last "|", if one
                // exists; e.g. ".../embed/abc123|x" gives "abc123".
                youtubeUrl.contains("embed") -> {
                    try {
                        val startIndex = youtubeUrl.lastIndexOf("/") + 1
                        val endIndex = youtubeUrl.lastIndexOf("|")
                        videoId = if (endIndex != -1) {
                            youtubeUrl.substring(startIndex, endIndex)
                        } else {
                            youtubeUrl.substring(startIndex)
                        }
                    } catch (e: Exception) {
                        Aoc2Log.e(TAG, "Unable to extract video ID from $youtubeUrl")
                    }
                }
                else -> {
                    // Other URLs take the v= query value; e.g. "watch?v=ab_C-1&t=5" gives
                    // "ab_C-1", because the match stops at "&".
                    val matchResult = Regex("v=([A-Za-z0-9_-]+)").find(youtubeUrl)
                    if (matchResult != null && matchResult.groupValues.size > 1) {
                        videoId = matchResult.groupValues[1]
                    }
                }
            }
        }
        return videoId
    }

    /**
     * The method name says "nearest", but floor always rounds down: 24.0 gives "-20%" and 4.9
     * gives "-0%".
     */
    private fun getRoundDiscountPercentageToNearestMultipleOf5(tag: Double?): String? {
        tag?.let {
            val roundDiv = floor(it / 5)
            return "$MINUS${(roundDiv.toInt() * 5)}$PERCENTAGE"
        }
        return null
    }

    /**
     * Builds "<decimal-formatted price> <currency symbol>", and the DE market appends "*"; a null
     * price gives null.
     */
    private fun getPriceDecimalFormatAndCurrency(currency: String?, price: Double?): String? =
        price?.let {
            val priceString = "${FormatterUtils.getDecimalFormat().format(price)} ${
            CurrencyUtils.getSymbolFromCurrencyCode(currency)}"
            if (MarketConfig.isDEMarket()) {
                "$priceString*"
            } else priceString
        }

    /********************************----Wishlist Related Info----**********************************************************/

    fun getBrandId(): String? =
        remoteProductDetailsMainDetails?.cBrand?.let {
            // cBrand can arrive as a plain id string, a CBrand object or a map carrying an "id"
            // key; any other shape gives null.
            when (it) {
                is String -> it
                is CBrand -> (it).id
                is Map<*, *> -> (it as HashMap<*, *>)["id"] as String?
                else -> null
            }
        }

    /**
     * Defaults to true unless both the hide list and the brand id are known and the lowercased id
     * is on the list.
     */
    fun isWishListAble(): Boolean {
        val brandId = getBrandId()
        return brandsNoWishList?.let { brands ->
            brandId?.let {
                !brands.contains(it.lowercase(Locale.ROOT))
            }
        } ?: true
    }

    /********************************----Variant Query Related Info----**********************************************************/

    fun getVariantBreadCrumbTrail(): String {
        // Each label is lowercased with the default locale and followed by "/", e.g. ["Face",
        // "Cream"] gives "face/cream/"; no labels give "".
        val builder = StringBuilder()
        remoteProductDetailsMainDetails?.cItemCategory?.let { cItemCategory ->
            cItemCategory.breadcrumbLabel?.forEach {
                builder.append(it?.lowercase(Locale.getDefault()))
                builder.append("/")
            }
        }
        return builder.toString()
    }

    /******* Category path building *******/
    fun getTopCategory(): String? {
        // getTopCategory, getCategory and getSubCategory read breadcrumb levels 0, 1 and 2, and
        // each gives null when that level does not exist.
        return remoteProductDetailsMainDetails?.cItemCategory?.breadcrumbLabel?.let {
            if (it.isNotEmpty()) {
                it.getOrNull(0)
            } else null
        }
    }

    fun getCategory(): String? {
        return remoteProductDetailsMainDetails?.cItemCategory?.breadcrumbLabel?.let {
            if (CollectionUtils.indexNotOutOfBounds(it, 1)) {
                it.getOrNull(1)
            } else null
        }
    }

    fun getSubCategory(): String? {
        return remoteProductDetailsMainDetails?.cItemCategory?.breadcrumbLabel?.let {
            if (CollectionUtils.indexNotOutOfBounds(it, 2)) {
                it.getOrNull(2)
            } else null
        }
    }

    /**
     * An empty label list is turned into null, so callers only need a null check.
     */
    fun getBreadcrumbLabel(): List<String>? =
        remoteProductDetailsMainDetails?.cItemCategory?.breadcrumbLabel?.takeIf { it.isNotEmpty() }

    @Suppress("UNCHECKED_CAST")
    fun shouldHideFlag(): Boolean {
        // Unlike the other brand lists, this one is matched case-insensitively against each entry,
        // so the case of the list entries does not matter.
        val result: Boolean? = letIfAllNotNull(getBrandId(), noFlagSpecialBrandsList) { args ->
            (args[1] as List<String>).any { (args[0] as String).equals(it, ignoreCase = true) }
        }

        return result == true
    }

    fun shouldHideRatingStars(): Boolean {
        val brandId = getBrandId()
        val isBVActivated = shouldActivateBazaarVoice
        return when {
            // A switch that is explicitly off hides the stars for every brand; a null switch falls
            // through to the per-brand list.
            isBVActivated == false -> true
            noRatingSeparatedBrandsList != null && brandId != null ->
                noRatingSeparatedBrandsList?.contains(brandId.lowercase(Locale.ROOT)) ?: false
            else -> false
        }
    }

    /**
     * Gives false when either the list or the brand id is missing, so discount tags show by
     * default.
     */
    fun shouldHideTag(): Boolean {
        val brandId = getBrandId()
        return brandsNoDiscountList?.let { brands ->
            brandId?.let { brands.contains(it.lowercase(Locale.ROOT)) }
        } ?: false
    }

    /**
     * Follows the same default as shouldHideTag: crossed prices stay visible unless the lowercased
     * brand id is on the list.
     */
    fun shouldHideCrossedPrice(): Boolean {
        val brandId = getBrandId()
        return brandsNoCrossedPriceList?.let { brands ->
            brandId?.let {
                brands.contains(it.lowercase(Locale.ROOT))
            }
        } ?: false
    }

    fun getPriceRealValue(): StringData? {
        val currency = currency
        val realValuePrice = remoteProductDetailsMainDetails?.cRealValuePrice
        if (currency != null && realValuePrice != null) {
            val productRealValue =
                CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, realValuePrice)
            // The "{{value}}" placeholder in the resource gets the formatted real-value price, or
            // "" when formatting yields null.
            return StringData(R.string.real_value_text, hashMapOf("{{value}}" to productRealValue.orEmpty()))
        }
        return null
    }

    companion object {
        private const val HI_RES = "hi-res"
        private const val MINUS = "-"
        private const val PERCENTAGE = "%"

        /**
         * Log tag used when extracting a video id fails.
         */
        private val TAG = "ProductMainDetailsUtils"
    }
}
