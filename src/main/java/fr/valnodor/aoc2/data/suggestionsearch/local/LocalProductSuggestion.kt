/*
 * Flattens a remote Product into display fields and formats its prices and discount as strings.
 * Fields are copied once at construction; each formatting method picks among nullable prices with
 * fallbacks and passes the chosen value to CurrencyUtils with the currency code.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local

import fr.valnodor.aoc2.data.suggestionsearch.remote.Product
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.ProductSuggestionUtils
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull

/**
 * Data structure for the local Product Suggestion data
 */
class LocalProductSuggestion(product: Product) {
    val price: Double? = product.cPrice
    val salePrice: Double? = product.cSalesPrice
    /** use cMinPrice when cSalesPrice is null */
    val minPrice: Double? = product.cMinPrice
    val totalPrice: Double? = product.cTotalPrice
    val currency: String? = product.currency
    val isProductSet: Boolean = product.cIsProductSet ?: false
    /**
     * The default variant id takes precedence; the product id is used only when it is null.
     */
    var id: String? = product.cDefaultVariantId ?: product.productId
    var name: String? = product.productName
    var imageUrl: String? = ProductSuggestionUtils.getImageRealUrl(product = product)
    var brandName: String? = product.cBrand?.name
    var brandId: String? = product.cBrand?.id
    val cActualDiscount: Double? = product.cActualDiscount
    private val cPriorPrice: Double? = product.cPriorPrice
    val cVariation: String? = product.cVariation

    fun getFormattedOriginalPrice(): String? {
        // Falls back from prior price to price to min price; the result is null only when all
        // three are null.
        val originalPrice = cPriorPrice ?: price ?: minPrice
        return originalPrice?.toDouble()?.let { price ->
            CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                currency,
                price
            )
        }
    }

    // With omnibus, the prior price discount is used for negative variations,
    // falling back to the actual discount for standard promotions
    fun getFormattedActualDiscount(isOmnibusActivated: Boolean = false): String {
        var priceVariation = ""
        if (isOmnibusActivated) {
            // With omnibus on, only a NEGATIVE variation yields a prior-price discount. When no
            // prior-price discount was set, the fallback below is tried.
            letIfAllNotNull(cPriorPrice, salePrice, cVariation) { (cPriorPrice, salePrice, cVariation) ->
                if (cVariation as String == PriceVariationTypes.NEGATIVE.type) {
                    priceVariation = ProductUtils.calculatePriorPriceDiscount(cPriorPrice as Double, salePrice as Double).orEmpty()
                }
            }
            if (priceVariation.isEmpty()) {
                letIfAllNotNull(cActualDiscount, cVariation) { (cActualDiscount, cVariation) ->
                    if (cVariation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                        // Only a trailing ".0" is stripped, so 20.0 gives "-20%" while 12.5 stays
                        // "-12.5%".
                        priceVariation = "-${cActualDiscount.toString().removeSuffix(".0")}%"
                    }
                }
            }
        } else {
            // Here the variation is ignored and %.0f rounds to a whole number, so 12.6 gives
            // "-13%".
            cActualDiscount?.let { discount ->
                val discountString = String.format("%.0f", discount.toDouble())
                priceVariation = "-$discountString%"
            }
        }
        // Returns an empty string, never null, when no rule produced a discount.
        return priceVariation
    }

    /**
     * Sale price wins, then min price, then price; null when none is set.
     */
    fun getFormattedActualPrice(): String? = (salePrice ?: minPrice ?: price)?.let { salePrice ->
        CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
            currency,
            salePrice.toDouble()
        )
    }

    /**
     * A plain substring test on the raw list string, so brand id "12" also matches "123,45"; false
     * when either the id or the list is null.
     */
    fun isBrandIdIncluded(brandsList: String?): Boolean {
        val isIncluded = brandId?.let {
            brandsList?.contains(it)
        }
        return isIncluded ?: false
    }
}
