/*
 * Derives what a wishlist product tile displays from one nullable product response plus settings
 * read from shared preferences: name, image URL, brand, flag, discount tag, formatted prices and
 * button visibility. Settings live in companion fields that every instance shares. The brand lists
 * and image view type load once, on the first construction that finds them null, while the
 * notify-me switch and currency are overwritten by each construction. Getters recompute on every
 * read and pass numbers to CurrencyUtils for formatting.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import java.util.HashMap
import java.util.Locale
import kotlin.math.floor

class WishlistTileProductUtils(private val product: WishListPaginationResponse.Data.Product?, aoc2SharedPreferences: Aoc2SharedPreferences) {

    /**
     * Companion state is shared by all instances for the life of the process, so constructing one
     * tile changes what every other tile reads.
     */
    companion object
    {
        private const val MINUS = "-"
        private const val PERCENTAGE = "%"
        // Holds the currency of the most recently constructed instance: its product's currency, or
        // else the preference value.
        private var currency: String? = null
        private var brandsNoWishList: List<String>? = null
        private var imageViewType: String? = null
        private var brandsNoDiscountList: List<String>? = null
        private var brandsNoCrossedPriceList: List<String>? = null
        private var isNotifyMeActivated : Boolean? = null
        private var noFlagSpecialBrandsList: List<String>? = null
        private var noRatingSeparatedBrandsList: List<String>? = null
    }

    /**
     * The null checks make each brand list and the view type a one-time load, so later preference
     * changes do not reach these fields. isNotifyMeActivated and currency have no such check and
     * are refreshed on every construction.
     */
    init {
        if (noFlagSpecialBrandsList == null)
        {
            noFlagSpecialBrandsList = aoc2SharedPreferences.getNoFlagSpecialBrandsIds()
        }
        if (noRatingSeparatedBrandsList == null)
        {
            noRatingSeparatedBrandsList = aoc2SharedPreferences.getNoRatingSpecialBrandsIds()
        }
        isNotifyMeActivated = aoc2SharedPreferences.isNotifyMeActivated()
        WishlistTileProductUtils.currency = product?.currency
        if (WishlistTileProductUtils.currency == null) {
            WishlistTileProductUtils.currency = aoc2SharedPreferences.getCurrency()
        }
        if (brandsNoWishList == null) {
            brandsNoWishList = aoc2SharedPreferences.getBrandsNoWishList()
        }
        if (imageViewType == null) {
            imageViewType = aoc2SharedPreferences.getImageViewType()
        }
        if (brandsNoDiscountList == null) {
            brandsNoDiscountList = aoc2SharedPreferences.getBrandsNoDiscountList()
        }
        if (brandsNoCrossedPriceList == null) {
            brandsNoCrossedPriceList = aoc2SharedPreferences.getBrandsNoCrossedPriceList()
        }
    }

    /**
     * Prefers name over cDisplayName and turns each " - " into a line break, so "Brand - Cream"
     * becomes "Brand\nCream". A null product, or both fields null, gives null.
     */
    val name: String?
        get() {
            var name: String? = null
            product?.let {
                if (product.name != null) {
                    name = it.name?.replace(Regex(" - "), "\n")
                } else if (product.cDisplayName != null) {
                    name = it.cDisplayName?.replace(Regex(" - "), "\n")
                }
            }
            return name
        }

    val imageRealUrl: String?
        get() {
            var imageRealUrl: String? = null
            product?.let {
                // Null or empty lists and null elements are skipped.
                it.imageGroups?.let { imageGroups ->
                    val group = if (imageViewType != null) {
                        // last group matching the view type, otherwise the first one
                        imageGroups.lastOrNull { imageGroup -> imageGroup?.viewType == imageViewType } ?: imageGroups.firstOrNull()
                    } else {
                        // fallback to first images list...
                        imageGroups.firstOrNull()
                    }

                    group?.let {
                        // Takes the first image of the chosen group and prefers its disBaseLink
                        // over link. An empty group list or image list leaves the result null.
                        it.images?.let { images ->
                            images.firstOrNull()?.let { image ->
                                imageRealUrl = when {
                                    image.disBaseLink != null -> {
                                        image.disBaseLink
                                    }
                                    image.link != null -> {
                                        image.link
                                    }
                                    else -> null
                                }
                            }
                        }
                    }
                }
            }

            return imageRealUrl
        }

    /**
     * The brand object's name wins over the plain brand string.
     */
    val brand: String?
        get() {
            var brand: String? = null
            product?.let {
                brand = it.cBrand?.name ?: it.brand
            }
            return brand
        }

    /**
     * Only cBrand's id is used. A product that has just the plain brand string has no id, so none
     * of the brand-list checks below can match it.
     */
    val brandId: String?
        get() {
            product?.let {
                return it.cBrand?.id
            }
            return null
        }

    /**
     * Returns null for brands in the no-flag list. Otherwise the flag chosen by
     * ProductUtils.getHighestPriorityFlag is mapped by its type. A null type, or any type other
     * than DYNAMIC, PROMOTION or MARKETING, gives null.
     */
    val flag: LocalProductFlag?
        get() {
            if (shouldHideFlag()) {
                return null
            }

            var flag: LocalProductFlag? = null
            product?.let {
                val productFlags = it.cProductFlags
                if (CollectionUtils.isNotEmpty(productFlags)) {
                    // single flag (even if multiple flags exist)
                    val topPriorityFlag = productFlags?.let { flags -> ProductUtils.getHighestPriorityFlag(flags) }

                    topPriorityFlag?.type?.let { type ->
                        when
                        {
                            // DYNAMIC flag type uses textAoc as text
                            ProductFlagType.DYNAMIC.type == type ->
                            {
                                flag = LocalProductFlag(
                                    text = topPriorityFlag.textAoc,
                                    backgroundAoc = topPriorityFlag.backgroundAoc,
                                    textColorAoc = topPriorityFlag.textColorAoc,
                                    priority = topPriorityFlag.priority)
                            }

                            // PROMOTION or MARKETING flag type uses text1 as text
                            (ProductFlagType.PROMOTION.type == type || ProductFlagType.MARKETING.type == type) ->
                            {
                                flag = LocalProductFlag(
                                    text = topPriorityFlag.text1,
                                    backgroundAoc = topPriorityFlag.backgroundAoc,
                                    textColorAoc = topPriorityFlag.textColorAoc,
                                    priority = topPriorityFlag.priority)
                            }
                        }
                    }
                }
            }

            return flag
        }

    /**
     * Returns null when there is no discount or the brand is in the no-discount list. Otherwise it
     * returns the discount rounded down to a step of 5.
     */
    val tag: String?
        get() {
            if (product?.cActualDiscount != null && !shouldHideTag()) {
                return getRoundDiscountPercentageToNearestMultipleOf5(
                    product?.cActualDiscount
                )
            }
            return null
        }

    val actualDiscount: String?
        get() {
            var actualDiscount: String? = null
            if (product?.cActualDiscount != null) {
                // Shows the raw discount without rounding. Stripping ".0" turns 25.0 into "-25%",
                // while 12.5 stays "-12.5%".
                actualDiscount = "$MINUS${product?.cActualDiscount.toString().removeSuffix(".0")}$PERCENTAGE"
            }
            return actualDiscount
        }

    /**
     * Uses the product's own currency, not the shared fallback, together with priceValue.
     */
    val formattedPrice: String?
        get() {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                product?.currency,
                priceValue
            )
        }

    /**
     * cPrice wins over price. With both null the value is 0.0, which the visibility checks treat
     * as having no price.
     */
    val priceValue: Double
        get() {
            return if (product?.cPrice != null) {
                product.cPrice!!
            } else {
                product?.price?.toDouble() ?: 0.0
            }
        }

    /**
     * Uses the shared currency, so the preference fallback applies, and appends "/" plus
     * cPricePerQuantityUnit to the formatted amount. Returns null when the currency, the unit
     * price or the formatted result is null.
     */
    val formattedPricePerUnit: String?
        get() {
            val cPricePerUnit = product?.cPricePerUnit
            val currency = currency
            if(currency != null && cPricePerUnit != null)
            {
                val priceDecimalFormat = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, cPricePerUnit)
                if(priceDecimalFormat != null)
                {
                    return "$priceDecimalFormat/${product?.cPricePerQuantityUnit}"
                }
            }

            return null
        }

    val formattedPriorPrice: String?
        get() {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                product?.currency,
                product?.priorPrice
            )
        }

    val salesPrice: String?
        get() {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                product?.currency,
                product?.cSalesPrice
            )
        }

    /**
     * Gives 0.0 when there is no sales price, which shouldShowOldAndSalesPrice reads as absent.
     */
    val salesPriceValue: Double
        get() {
            return product?.cSalesPrice ?: 0.0
        }

    /**
     * Formats cRealValuePrice with the shared currency through getPriceDecimalFormatAndCurrency.
     * It then wraps the result as a string resource whose "{{value}}" placeholder is replaced by
     * that amount. A null currency, price or formatted value gives null.
     */
    val priceRealValue: StringData?
        get() {
            currency?.let {
                if (product?.cRealValuePrice != null) {
                    val realValueFormatted =
                        CurrencyUtils.getPriceDecimalFormatAndCurrency(
                            it,
                            product?.cRealValuePrice
                        )
                    realValueFormatted?.let { value ->
                        val variables: MutableMap<String, String> = HashMap()
                        variables["{{value}}"] = value
                        return StringData(
                            stringRes = R.string.real_value_text,
                            replaceValues = variables
                        )
                    }
                }
            }
            return null
        }

    /**
     * Rounds down to a multiple of 5 rather than to the nearest one. For 23.7, floor(4.74) is 4,
     * giving "-20%", and 24.9 also gives "-20%". Null gives an empty string, but tag only calls
     * this with a non-null value.
     */
    private fun getRoundDiscountPercentageToNearestMultipleOf5(tag: Double?): String {
        return if (tag != null) {
            "$MINUS${floor(tag / 5).toInt() * 5}$PERCENTAGE"
        } else {
            ""
        }
    }

    val variation: String? get() {
        return product?.variation
    }

    /**
     * True only when a positive price exists and CurrencyUtils returns null for the sales price.
     */
    val shouldShowOnlyStandardPrice: Boolean
        get() {
            // Some products can have an empty sales price => show only the regular price
            return priceValue > 0.0 && salesPrice == null
        }

    /**
     * The crossed-out old price and the sales price are shown together only when both amounts are
     * positive and the brand is not in the no-crossed-price list.
     */
    val shouldShowOldAndSalesPrice: Boolean
        get() {
            return !shouldHideCrossedPrice() && priceValue > 0.0 && salesPriceValue > 0.0
        }

    /**
     * The brand id is lowercased with Locale.US before the lookup, but list entries are compared
     * as stored, so only lowercase ids in the list can match. A null id or null list gives false.
     */
    fun shouldHideFlag(): Boolean {
        brandId?.let {
            noFlagSpecialBrandsList?.let { brands -> return brands.contains(
                brandId?.lowercase(
                    Locale.US
                )
            ) }
        }
        return false
    }

    /**
     * Does the same lowercase lookup against the no-discount list. The elvis turns a null id or
     * null list into false.
     */
    fun shouldHideTag(): Boolean {
        return brandsNoDiscountList?.let {
            brandId?.let { id ->
                it.contains(id.lowercase(Locale.US))
            }
        } ?: run {
            false
        }
    }

     /**
      * Reads the shared companion value, so it can hold another product's currency if a later
      * instance was constructed.
      */
     val currency : String? get()  {
         return WishlistTileProductUtils.currency

     }

    /**
     * Does the same lowercase lookup against the no-crossed-price list, with false for a null id
     * or null list.
     */
    fun shouldHideCrossedPrice(): Boolean {
        return brandsNoCrossedPriceList?.let {
            brandId?.let { id ->
                it.contains(id.lowercase(Locale.US))
            }
        } ?: run {
            false
        }
    }

    fun showAddToBasket() : Boolean {
        // Checks only the first inventory entry. Its orderable flag must be exactly true and the
        // price must be positive.
        return (product?.inventories?.get(0)?.orderable == true) && priceValue > 0
    }

    fun showNotifyMe() : Boolean {
        // Needs the shared notify-me setting on and the first inventory's orderable explicitly
        // false. A null orderable shows neither this nor the add-to-basket button.
        return (isNotifyMeActivated == true) && (product?.inventories?.get(0)?.orderable == false)
    }

}
