/*
 * Turns a HomeCategoryProduct into the values a product tile shows: a name, prices formatted with
 * a currency, a flag, a rating, variant and product set messages, and booleans that choose how
 * prices and the wishlist appear. The brand id lists and the rating switch are read from shared
 * preferences once, at construction. Each brand rule checks the product's brand id against one of
 * those lists through isBrandIn. Every other property is computed on read from the wrapped
 * product.
 */
package fr.valnodor.aoc2.ui.homecategories.utils

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.remote.VariationTemplate
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.homecategories.models.HomeCategoryProduct
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.StringData
import java.util.Locale

/**
 * Utility class for the home page product tiles: puts a catalog product in the tile's terms, with
 * the brand rules of the configuration.
 */
class HomeCategoryUtils(private val product: HomeCategoryProduct, aoc2SharedPreferences: Aoc2SharedPreferences) {

    /**
     * A null list means that rule excludes no brand.
     */
    private val noFlagSpecialBrandsList: List<String>? = aoc2SharedPreferences.getNoFlagSpecialBrandsIds()
    private val noRatingSeparatedBrandsList: List<String>? = aoc2SharedPreferences.getNoRatingSpecialBrandsIds()
    private val brandsNoWishList: List<String>? = aoc2SharedPreferences.getBrandsNoWishList()
    private val brandsNoDiscountList: List<String>? = aoc2SharedPreferences.getBrandsNoDiscountList()
    private val brandsNoCrossedPriceList: List<String>? = aoc2SharedPreferences.getBrandsNoCrossedPriceList()
    private val shouldActivateBazaarvoice: Boolean = aoc2SharedPreferences.shouldActivateBazaarvoice()

    /**
     * The product's own currency wins over the configured one; with neither, every formatted price
     * is null.
     */
    val currency: String? = product.currency ?: aoc2SharedPreferences.getCurrency()

    /**
     * Example: "Rouge - Matte" becomes "Rouge" and "Matte" on two lines.
     */
    val name: String?
        get() = product.name?.replace(" - ", "\n")

    val brand: String?
        get() = product.brand?.name

    val brandId: String?
        get() = product.brand?.id

    /**
     * Text of the first flag, unless the brand hides flags.
     */
    val flag: String?
        get() = if (shouldHideFlag()) null else product.flags?.firstOrNull()?.label

    val imageRealUrl: String?
        get() = product.imageUrl

    val priceValue: Double?
        get() = product.price

    val salesPriceValue: Double?
        get() = product.salesPrice

    val price: String?
        get() = formatPrice(product.price)

    val salesPrice: String?
        get() = formatPrice(product.salesPrice)

    val minPrice: String?
        get() = formatPrice(product.minPrice)

    val formattedPricePerUnit: String?
        get() = product.pricePerUnit

    /**
     * The catalog sends no real value price.
     */
    val priceRealValue: StringData?
        get() = null

    /**
     * Needs more than one variant and a formattable minimum price. Example: 3 variants with
     * minPrice set give the price variations message; 1 variant or a null count gives null.
     */
    val startingMessage: StringData?
        get() = if ((variantsCount ?: 0) > 1 && minPrice != null) StringData(R.string.products_plp_price_variations) else null

    /**
     * Hidden when the rating switch is off or the brand is in the no-rating list.
     */
    val averageRating: Float?
        get() = if (shouldHideRatingStars()) null else product.rating?.toFloat()

    val variantsCount: Int?
        get() = product.variantsCount

    val reviewCount: Int
        get() = product.reviewsCount ?: 0

    val shadesCountMessage: StringData?
        get() {
            val count = variantsCount
            // Only products with the colour variation template and at least two variants get the
            // message. Example: a count of 4 replaces {{count}} with "4"; a count of 1 or null
            // gives null.
            return if (VariationTemplate.COLOR.type == product.variationTemplate && count != null && count > 1) {
                StringData(R.string.products_plp_shades_quantity, mapOf("{{count}}" to count.toString()), count)
            } else null
        }

    val productSetCountMessage: StringData?
        get() {
            val count = product.productsetcount
            // Example: a product set of 3 items gives the message with "3"; 0 or null gives null.
            return if (count != null && count > 0) {
                StringData(R.string.product_set_count, mapOf("{{count}}" to count.toString()), count)
            } else null
        }

    val shouldShowOnlyStandardPrice: Boolean
        get() = price != null && salesPrice == null

    /**
     * For a brand in the crossed-price list that has both prices, neither this flag nor
     * shouldShowOnlyStandardPrice is true.
     */
    val shouldShowOldAndSalesPrice: Boolean
        get() = !shouldHideCrossedPrice() && price != null && salesPrice != null

    val isProductSet: Boolean
        get() = product.isProductSet == true

    val areEngravingOptionsAvailable: Boolean
        get() = product.isEngravable == true

    val isWishListAble: Boolean
        get() = !isBrandIn(brandsNoWishList)

    /**
     * Falls back to the master product id when no default variant is given.
     */
    val defaultVariantOrMasterId: String?
        get() = product.defaultVariantId ?: product.id

    fun shouldHideFlag(): Boolean = isBrandIn(noFlagSpecialBrandsList)

    fun shouldHideTag(): Boolean = isBrandIn(brandsNoDiscountList)

    fun shouldHideRatingStars(): Boolean = !shouldActivateBazaarvoice || isBrandIn(noRatingSeparatedBrandsList)

    private fun shouldHideCrossedPrice(): Boolean = isBrandIn(brandsNoCrossedPriceList)

    /**
     * The brand id is lowercased with Locale.US before the lookup, so list entries match only if
     * they are stored in lowercase. A product without a brand id is never in any list.
     */
    private fun isBrandIn(brands: List<String>?): Boolean {
        val id = brandId ?: return false
        return brands?.contains(id.lowercase(Locale.US)) == true
    }

    /**
     * Returns null when either the currency or the value is missing.
     */
    private fun formatPrice(value: Double?): String? =
        if (currency != null && value != null) CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, value) else null
}
