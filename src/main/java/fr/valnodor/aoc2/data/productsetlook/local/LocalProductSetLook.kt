/*
 * Builds a flat display model for a set-look card from either a remote product set item or a local
 * product main details object, covering name, brand, formatted and numeric prices, flag, image
 * URL, availability, discount and prior price. The currency symbol is resolved once at
 * construction from shared preferences, and every price formatter here reads it. A caller creates
 * an instance and then calls one of the two from methods, each of which assigns fields in a fixed
 * order. The show-price flags read the price strings, so they are computed after them. Brand
 * checks compare the stored brand id with lists read from shared preferences at call time.
 */
package fr.valnodor.aoc2.data.productsetlook.local

import fr.valnodor.aoc2.data.productsdetails.local.StockStatus
import fr.valnodor.aoc2.data.productsetlook.remote.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsetlook.remote.CImageGroup
import fr.valnodor.aoc2.data.productsetlook.remote.ImageX
import fr.valnodor.aoc2.data.productsetlook.remote.RemoteProductSetItem
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.ProductUtils

/**
 * Represents a ProductSetLook element.
 * Contains things like the product's or productSetLook's name, image, price etc.
 */
class LocalProductSetLook(aoc2SharedPreferences: Aoc2SharedPreferences) {

    /**
     * Set only by fromLocalProductMainDetails; the remote mapping never assigns it, so it stays
     * null on that path.
     */
    var localProductMainDetails: LocalProductMainDetails? = null
    var productSetLookName: String? = null
    var productSetLookBrand: String? = null
    private var productSetLookBrandId: String? = null
    var productSetLookOriginalPrice: String? = null
    var productSetLookOriginalPriceValue: Double? = null
    var productSetLookSalesPrice: String? = null
    var productSetLookSalesPriceValue: Double? = null
    var cEngrave: Boolean? = null
    var productSetLookFlag: LocalProductFlag? = null
    var productSetLookImageUrl: String? = null
    var productSetLookPricePerUnit: String? = null
    /**
     * Holds a currency symbol rather than a code, assigned in init; when it is null, every remote
     * price string and the per-unit and prior prices come out null.
     */
    var currency: String?
    var shouldShowOnlyStandardPrice: Boolean = false
    var shouldShowStandardAndSalesPrice: Boolean = false
    var variantLookId: String? = null
    var variantLookParentId: String? = null
    var variantLookVariantsCount: Int? = null
    var productSetLookVariantName: String? = null
    /**
     * Raw remote sales price, assigned only by the remote mapping; the salesPrice getter reads it.
     */
    var cSalesPrice: Double? = null
    var isProductSetLookAvailable: Boolean = false
    var actualDiscount: String? = null
    var priorPrice: Double? = null
    var formattedLowestPriorPrice: String? = null
    /**
     * Copied from the remote item's prior-price flag; the local mapping does not touch it.
     */
    private var isPriorPriceSetLook: Boolean? = false
    var variation: String? = null
    private val sharedPreferences: Aoc2SharedPreferences
    private var isSpecialSetLook: Boolean = false
    private var isPremiumSetLook: Boolean = false

    /**
     * Falls back to 0.0 when no remote sales price was mapped, for example after only the local
     * mapping ran.
     */
    val salesPrice: Double
        get() = if (cSalesPrice != null) cSalesPrice!! else 0.0

    /**
     * Gives an empty string both when there is no flag and when the flag exists but its text is
     * null.
     */
    val flagText: String
        get() = if (productSetLookFlag == null) {
            ""
        } else {
            productSetLookFlag?.text  ?: ""
        }

    init {
        // Kept so that the brand checks below read the brand lists at the moment they are called,
        // not at construction.
        sharedPreferences = aoc2SharedPreferences
        currency = CurrencyUtils.getSymbolFromCurrencyCode(aoc2SharedPreferences.currency)
    }

    /*
	* The first valid Default Variation Name displayed on the card
	* If none valid Default Variation Name is given, display the Display Name instead (without excluding the previous valid Default Variation Name)
	* If none valid variation name is given, display nothing
	 */
    private fun setDefaultVariantName(remoteProductSetLookItem: RemoteProductSetItem?): String? {
        // Prefers the default variation attribute name and then the display name; for example, a
        // null attribute name with display name "Red" yields "Red".
        return if (remoteProductSetLookItem != null) {
            if (remoteProductSetLookItem.defaultVariationAttributeName != null) {
                remoteProductSetLookItem.defaultVariationAttributeName
            } else if (remoteProductSetLookItem.cDisplayName != null) {
                remoteProductSetLookItem.cDisplayName
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun setProductSetLookActualPrice(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): String? {
        // A non-null remote item always wins and the local object is ignored, even when the remote
        // price is null.
        return if (remoteProductSetLookItem != null) {
            if (currency != null && remoteProductSetLookItem.cPrice != null) {
                CurrencyUtils.getPriceDecimalFormatAndCurrency(currency!!, remoteProductSetLookItem.cPrice)
            } else {
                null
            }
        } else {
            // The local value is already formatted, so it is returned unchanged.
            localProductMainDetails?.formattedPrice
        }
    }

    /**
     * Returns product set look original price value.
     *
     * @param remoteProductSetLookItem [RemoteProductSetItem]
     * @param localProductMainDetails [LocalProductMainDetails]
     *
     * @return [Double]
     */
    private fun setProductSetLookActualPriceValue(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): Double? {
        // Same source choice as the formatted price above, but returns the raw number with no
        // currency or formatting.
        return if (remoteProductSetLookItem != null) {
            remoteProductSetLookItem.cPrice
        } else localProductMainDetails?.priceValue
    }

    private fun setProductSetLookSalesPrice(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): String? {
        // Remote sales price is formatted with the stored currency symbol; a missing symbol or
        // price yields null.
        return if (remoteProductSetLookItem != null) {
            if (currency != null && remoteProductSetLookItem.cSalesPrice != null) {
                CurrencyUtils.getPriceDecimalFormatAndCurrency(currency!!, remoteProductSetLookItem.cSalesPrice)
            } else {
                null
            }
        } else if (localProductMainDetails != null && localProductMainDetails.salesPrice != null) {
            // The local sales price is already a formatted string.
            localProductMainDetails.salesPrice
        } else {
            null
        }
    }

    /**
     * Returns product set look sales price value.
     *
     * @param remoteProductSetLookItem [RemoteProductSetItem]
     * @param localProductMainDetails [LocalProductMainDetails]
     */
    private fun setProductSetLookSalesPriceValue(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): Double? {
        return if (remoteProductSetLookItem != null) {
            remoteProductSetLookItem.cSalesPrice
        } else localProductMainDetails?.salesPriceValue
    }

    private fun setFlag(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): LocalProductFlag? {
        // Looks up the highest-priority flag twice, once to check it is non-null and once to use
        // it; with no remote item or no flags, the local flag is used.
        return if (remoteProductSetLookItem != null
                && remoteProductSetLookItem.productFlag != null
                && ProductUtils.getHighestPriorityFlag(remoteProductSetLookItem.productFlag!!) != null) {
            val flag = ProductUtils.getHighestPriorityFlag(remoteProductSetLookItem.productFlag!!)
            // The flag type picks the text: dynamic flags use textAoc, promotion and marketing
            // flags use text1, and all three copy the same background, text colour and priority.
            if (flag!!.type == ProductFlagType.DYNAMIC.type) {
                LocalProductFlag(flag.textAoc, flag.backgroundAoc, flag.textColorAoc, flag.priority)
            } else if (flag.type == ProductFlagType.PROMOTION.type) {
                LocalProductFlag(flag.text1, flag.backgroundAoc, flag.textColorAoc, flag.priority)
            } else if (flag.type == ProductFlagType.MARKETING.type) {
                LocalProductFlag(flag.text1, flag.backgroundAoc, flag.textColorAoc, flag.priority)
            } else {
                // An unknown flag type falls back to the local flag, which is null when only a
                // remote item was passed.
                localProductMainDetails?.flag
            }
        } else {
            localProductMainDetails?.flag
        }
    }

    private fun setImageRealUrl(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): String? {
        // For the remote item, the first image of the first group is used, preferring disBaseLink
        // over link; if neither is present, control falls through to the local lookup.
        if (remoteProductSetLookItem != null) {
            val cImageGroups = remoteProductSetLookItem.cImageGroups
            if (cImageGroups != null) {
                // Only the first image group and its first image are used; an empty group list
                // yields no group here.
                val cImageGroup: CImageGroup? = cImageGroups.firstOrNull()
                if (cImageGroup != null) {
                    val images = cImageGroup.images
                    if (images != null) {
                        val image: ImageX? = images[0]
                        if (image != null) {
                            if (image.disBaseLink != null) {
                                return image.disBaseLink
                            } else if (image.link != null) {
                                return image.link
                            }
                        }
                    }
                }
            }
        }
        // Local fallback takes the first URL in the product details image list.
        if (localProductMainDetails != null) {
            val productDetailsImagesUrls = localProductMainDetails.productDetailsImagesUrls
            if (productDetailsImagesUrls != null) {
                return productDetailsImagesUrls[0]
            }
        }

        // Reached when neither source yields a URL, including a remote-only call whose first image
        // has no links.
        return null
    }

    /*
        Return true if there is an original price but no sales price
         */
    private fun setShouldShowOnlyStandardPrice(): Boolean {
        // For example, an original price string with a null sales price gives true; when both are
        // present this gives false and the next method gives true.
        return productSetLookOriginalPrice != null && productSetLookSalesPrice == null
    }

    private fun setShouldShowOldAndSalesPrice(): Boolean {
        // Given the same strings, this and the previous flag are never both true; both are false
        // when there is no original price.
        return productSetLookOriginalPrice != null && productSetLookSalesPrice != null
    }

    private fun setIsProductSetLookAvailable(
            remoteProductSetLookItem: RemoteProductSetItem? = null,
            localProductMainDetails: LocalProductMainDetails? = null
    ): Boolean {
        // Any status other than out of stock counts as available, including missing availability
        // data, where the status is null.
        return if (remoteProductSetLookItem != null) {
            val cDeliveryAvailabilityData: CDeliveryAvailabilityData? = remoteProductSetLookItem.cDeliveryAvailabilityData
            val status: String? = cDeliveryAvailabilityData?.warehouseStock?.status
            status != StockStatus.OUT_OF_STOCK.status
        } else {
            // Returns the local variant availability straight from the function; without a local
            // object the result is false.
            localProductMainDetails?.let { return it.isVariantAvailable }
            false
        }
    }

    /**
     * A null argument leaves the object unchanged and returns it; fields this path never assigns,
     * such as cSalesPrice and cEngrave, keep whatever values they already had.
     */
    fun fromLocalProductMainDetails(localProductMainDetails: LocalProductMainDetails?): LocalProductSetLook {
        if (localProductMainDetails != null) {
            this.localProductMainDetails = localProductMainDetails
            this.variantLookId = localProductMainDetails.variantId
            this.variantLookVariantsCount = localProductMainDetails.variantsCount
            this.variantLookParentId = localProductMainDetails.productId
            productSetLookName = localProductMainDetails.name
            productSetLookBrand = localProductMainDetails.brand
            productSetLookBrandId = localProductMainDetails.brandId
            // Only the local argument is passed, so each helper takes its local branch and never
            // formats with the stored currency.
            this.productSetLookOriginalPrice = setProductSetLookActualPrice(localProductMainDetails = localProductMainDetails)
            this.productSetLookOriginalPriceValue = setProductSetLookActualPriceValue(localProductMainDetails = localProductMainDetails)
            this.productSetLookSalesPrice = setProductSetLookSalesPrice(localProductMainDetails = localProductMainDetails)
            this.productSetLookSalesPriceValue = setProductSetLookSalesPriceValue(localProductMainDetails = localProductMainDetails)
            this.productSetLookFlag = setFlag(localProductMainDetails = localProductMainDetails)
            this.productSetLookVariantName = localProductMainDetails.variantName
            this.productSetLookImageUrl = setImageRealUrl(localProductMainDetails = localProductMainDetails)
            // Must follow the price string assignments above, because both show-price flags read
            // productSetLookOriginalPrice and productSetLookSalesPrice.
            this.shouldShowOnlyStandardPrice = setShouldShowOnlyStandardPrice()
            this.shouldShowStandardAndSalesPrice = setShouldShowOldAndSalesPrice()
            // Takes the local variant availability flag, since no remote item is passed.
            this.isProductSetLookAvailable = setIsProductSetLookAvailable(localProductMainDetails = localProductMainDetails)
            this.productSetLookPricePerUnit = localProductMainDetails.getFormattedPricePerUnit()
            this.actualDiscount = localProductMainDetails.getActualDiscount()
            this.variation = localProductMainDetails.variation
            this.priorPrice = localProductMainDetails.priorPriceValue
            this.formattedLowestPriorPrice = localProductMainDetails.getFormattedPriorPrice()
            // Copies the local brand classification into private fields, while the public brand
            // checks below use the brand id and shared preferences instead.
            this.isSpecialSetLook = localProductMainDetails.isSpecialBrand
            this.isPremiumSetLook = localProductMainDetails.isPremiumBrand
        }
        return this
    }

    /**
     * Sets the [LocalProductSetLook] value from [RemoteProductSetItem] parameter.
     *
     * @param remoteProductSetItem [RemoteProductSetItem]
     *
     * @return [LocalProductSetLook]
     */
    fun fromRemoteProductSetLookItem(remoteProductSetItem: RemoteProductSetItem): LocalProductSetLook {
        // Uses the default variant id when present, otherwise the item id; for example, a default
        // variant "V1" on item "P1" gives variant id "V1" and parent id "P1".
        variantLookId = remoteProductSetItem.cDefaultVariantId ?: remoteProductSetItem.id
        variantLookVariantsCount = remoteProductSetItem.cVariantsCount
        variantLookParentId = remoteProductSetItem.id
        productSetLookName = remoteProductSetItem.name
        productSetLookBrand = remoteProductSetItem.brand
        productSetLookBrandId = remoteProductSetItem.cBrand
        // Only the remote argument is passed, so every helper either uses the remote branch or
        // returns null for remote-only data.
        productSetLookOriginalPrice = setProductSetLookActualPrice(remoteProductSetLookItem = remoteProductSetItem)
        productSetLookOriginalPriceValue = setProductSetLookActualPriceValue(remoteProductSetLookItem = remoteProductSetItem)
        productSetLookSalesPrice = setProductSetLookSalesPrice(remoteProductSetLookItem = remoteProductSetItem)
        productSetLookSalesPriceValue = setProductSetLookSalesPriceValue(remoteProductSetLookItem = remoteProductSetItem)
        productSetLookFlag = setFlag(remoteProductSetLookItem = remoteProductSetItem)
        // Variant name comes from the remote item's variation or display name, unlike the local
        // path, which copies variantName directly.
        productSetLookVariantName = setDefaultVariantName(remoteProductSetItem)
        productSetLookImageUrl = setImageRealUrl(remoteProductSetLookItem = remoteProductSetItem)
        // Runs after the price strings are set, for the same reason as in the local mapping.
        shouldShowOnlyStandardPrice = setShouldShowOnlyStandardPrice()
        shouldShowStandardAndSalesPrice = setShouldShowOldAndSalesPrice()
        isProductSetLookAvailable = setIsProductSetLookAvailable(remoteProductSetLookItem = remoteProductSetItem)
        cSalesPrice = remoteProductSetItem.cSalesPrice
        productSetLookPricePerUnit = getFormattedPricePerUnit(remoteProductSetItem)
        cEngrave = remoteProductSetItem.cEngrave
        isPriorPriceSetLook = remoteProductSetItem.cIsPriorPriceProduct
        priorPrice = remoteProductSetItem.cPriorPrice
        // Discount, per-unit and prior price are built from remote fields with the helpers below.
        actualDiscount = getActualDiscount(remoteProductSetItem)
        formattedLowestPriorPrice = getFormattedPriorPrice(remoteProductSetItem)
        variation = remoteProductSetItem.cVariation
        return this
    }

    private fun getFormattedPriorPrice(remoteProductSetItem: RemoteProductSetItem): String? {
        // Yields null when either the currency symbol or the prior price is missing.
        return if (currency != null && remoteProductSetItem.cPriorPrice != null) {
            // The stored currency is already a symbol from the init block, so it is passed to the
            // symbol formatter here and in the per-unit price.
            CurrencyUtils.getPriceDecimalFormatAndCurrency(currency!!, remoteProductSetItem.cPriorPrice)
        } else {
            null
        }
    }

    private fun getActualDiscount(remoteProductSetItem: RemoteProductSetItem): String? {
        // For example, 20.0 becomes "-20.0%", because Float.toString always keeps at least one
        // decimal digit.
        val actualDiscount: Double? = remoteProductSetItem.cActualDiscount
        return if (actualDiscount != null) {
            "-" + actualDiscount.toFloat() + "%"
        } else {
            null
        }
    }

    /**
     * We build a unit price only if cPricePerUnit and cPricePerQuantityUnit are filled
     *
     * @param remoteProductSetItem Current product item
     * @return The actual price and currency per unit of the current product
     */
    private fun getFormattedPricePerUnit(remoteProductSetItem: RemoteProductSetItem): String? {
        val cPricePerUnit = remoteProductSetItem.cPricePerUnit
        // Returns null if the currency, the unit price, the formatted result or the quantity unit
        // is missing.
        if (currency != null && cPricePerUnit != null) {
            val formattedPrice: String? = CurrencyUtils.getPriceDecimalFormatAndCurrency(currency!!, cPricePerUnit)
            if (formattedPrice != null && remoteProductSetItem.cPricePerQuantityUnit != null) {
                // Joins the formatted price and the quantity unit with a slash, for example the
                // formatted price followed by "/kg".
                return "$formattedPrice/${remoteProductSetItem.cPricePerQuantityUnit}"
            }
        }
        return null
    }

    fun isSpecialBrand(): Boolean {
        // Returns false when the brand id or the stored special brand list is null; otherwise it
        // checks whether the list contains the id.
        return productSetLookBrandId?.let { brandId ->
            sharedPreferences.omnibusSpecialBrands?.let { omnibusSpecialBrands ->
                omnibusSpecialBrands.contains(
                    brandId
                )
            }
        } ?: false
    }

    /**
     * Same lookup as isSpecialBrand, but against the premium brand list.
     */
    fun isPremiumBrand(): Boolean {
        return productSetLookBrandId?.let { brandId ->
            sharedPreferences.omnibusPremiumBrands?.let { omnibusPremiumBrands ->
                omnibusPremiumBrands.contains(
                    brandId
                )
            }
        } ?: false
    }

    fun isStandardBrand(): Boolean {
        // True when the brand is in neither list, which includes a missing brand id or missing
        // lists.
        return !isPremiumBrand() && !isSpecialBrand()
    }
}
