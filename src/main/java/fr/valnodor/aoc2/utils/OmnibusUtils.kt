/*
 * Works out how prices are coloured, labelled and struck through for the omnibus price display.
 * Callers pass a price variation type string and brand ids or brand-list strings, and get back a
 * colour resource, a label, a visibility flag or a styled text. Variation checks compare the raw
 * string with the PriceVariationTypes types by exact equality, so a null variation never matches.
 * Brand checks test whether the brand id occurs inside a brand-list string.
 * setProductSetlookPrices combines these steps: it colours the actual price, picks a discount,
 * builds the old-price line and styles it with colorDiscountText, and may show a prior-price line.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook

/** Utilities for omnibus feature */
object OmnibusUtils {

    /** color the price discount in red */
    fun colorDiscountText(
        context: Context,
        priceString: String,
        priceDiscount: String
    ): SpannableString {
        val string = SpannableString(priceString)
        // Only the first occurrence is styled. For example, "Was 20€ -25%" with discount "-25%"
        // gives pos 8, and the span covers indices 8 to 12 (end exclusive).
        val pos = priceString.indexOf(priceDiscount)
        // When the discount text is absent, the plain SpannableString is returned with no span.
        if (pos != -1) {
            string.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryRed
                    )
                ), pos, pos + priceDiscount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    fun setActualPriceColor(
        isStandardVariation: Boolean,
        isNegativeVariation: Boolean,
        isSpecialBrand: Boolean,
        actualPriceTv: TextView?,
        context: Context
    ) {
        // The price is red only for a standard or negative variation on a non-special brand. A
        // negative variation on a special brand therefore gets colorPrimaryDark.
        val colorId =
            if ((isStandardVariation || isNegativeVariation) && !isSpecialBrand)
                R.color.primaryRed
            else
                R.color.colorPrimaryDark

        // A null TextView makes this a no-op. The colour is still resolved first.
        actualPriceTv?.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun isStandardVariation(variation: String?) =
        PriceVariationTypes.STANDARD_PROMOTION.type == variation

    fun isNegativeVariation(variation: String?) =
        PriceVariationTypes.NEGATIVE.type == variation

    fun isNoPromotionVariation(variation: String?) =
        PriceVariationTypes.NO_PROMOTION.type == variation

    /** get proper colorId for size label -> RED or BLACK */
    fun getSizeSelectorTextColor(variantVariation: String, isSpecialBrand: Boolean): Int {
        // Same rule as setActualPriceColor, but it returns the colorRed resource rather than
        // primaryRed and takes a non-null variation.
        return if (listOf(
                PriceVariationTypes.NEGATIVE.type,
                PriceVariationTypes.STANDARD_PROMOTION.type
            ).contains(variantVariation) && !isSpecialBrand
        ) R.color.colorRed
        else R.color.colorPrimaryDark
    }

    /** add Strikethrough style for price */
    fun strikeThrowPrice(
        priceString: String,
        priceToBar: String
    ): SpannableString {
        val string = SpannableString(priceString)
        // As in colorDiscountText, only the first match is struck through, and a missing substring
        // leaves the text unstyled.
        val pos = priceString.indexOf(priceToBar)
        if (pos != -1) {
            string.setSpan(
                StrikethroughSpan(), pos, pos + priceToBar.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * get proper color resource for actualPrice
     * if variation is PriceVariationTypes.NEGATIVE and brand is special we don't apply red color
     * @return colorId
     */
    fun getActualPriceTextColor(
        variation: String?,
        brandId: String?,
        specialBrands: String
    ): Int {
        // Gray is the result whenever the block below does not run or its conditions fail.
        var colorId = R.color.text_gray_color
        letIfAllNotNull(brandId, variation) {
            // The raw variation string is matched against both negative and standard promotion.
            val (brand, variationType) = it
            val needSpecialColor = listOf(
                PriceVariationTypes.NEGATIVE.type,
                PriceVariationTypes.STANDARD_PROMOTION.type
            ).contains(variationType)
            // The special-brand test is a substring search in specialBrands. A brand listed there
            // keeps the gray colour even for a promotion.
            if (needSpecialColor && !isSpecialBrand(brand, specialBrands)) {
                colorId = R.color.primaryRed
            }
        }
        return colorId
    }

    /** Price label */
    fun getPriceLabel(context: Context, variation: String?): String =
        if (variation == PriceVariationTypes.STANDARD_PROMOTION.type)
            /**
             * Any other variation, including null, falls through to the last-lower-price label.
             */
            context.getString(R.string.standard_promotion_original_price)
        else
            context.getString(R.string.last_lower_price_for_30_days_omnibus_v2)

    /** check if discount should be displayed ( not for PriceVariationTypes.NO_PROMOTION variant or premium brands ) */
    fun isDiscountDisplayable(
        brandId: String?,
        variation: String?,
        premiumBrands: String,
        specialBrands: String
    ): Boolean {
        // Stays false if the block below does not run, for example when the brand or variation is
        // missing.
        var isDiscountDisplayable = false
        letIfAllNotNull(brandId, variation) {
            val (brand, priceVariation) = it
            // No-variation, no-promotion and positive variations never show a discount. Any other
            // variation shows one only for a brand found in neither premiumBrands nor
            // specialBrands.
            isDiscountDisplayable =
                if (listOf(
                        PriceVariationTypes.NO_VARIATION.type,
                        PriceVariationTypes.NO_PROMOTION.type,
                        PriceVariationTypes.POSITIVE.type
                    ).contains(priceVariation)
                ) false
                else isStandardBrand(brand, premiumBrands, specialBrands)
        }

        return isDiscountDisplayable
    }

    /** is the brand neither premium nor special ? */
    @VisibleForTesting
    internal fun isStandardBrand(
        brandId: String,
        premiumBrands: String,
        specialBrands: String
    ): Boolean {
        // Both checks are substring searches over the list strings, not splits into separate ids.
        return !premiumBrands.contains(brandId)
                && !specialBrands.contains(brandId)
    }

    /** is special brand? */
    @VisibleForTesting
    internal fun isSpecialBrand(brandId: String, specialBrands: String) =
        specialBrands.contains(brandId)

    fun setProductSetlookPrices(
        context: Context,
        localProductSetLook: LocalProductSetLook,
        actualPriceTv: TextView?,
        oldPriceTv: TextView?,
        priorPriceTv: TextView?
    ) {
        val priceVariation = localProductSetLook.variation
        // Red price and a discount are considered only for negative or standard-promotion
        // variations on standard or premium brands.
        val needShowActualDiscount = (isNegativeVariation(priceVariation) || isStandardVariation(priceVariation)) &&
                (localProductSetLook.isStandardBrand() || localProductSetLook.isPremiumBrand())
        var discount = ""

        if (needShowActualDiscount){
            actualPriceTv?.setTextColor(ContextCompat.getColor(context, R.color.primaryRed))
            // Premium brands get the red price but no discount text. A discount value is computed
            // only for standard brands.
            if (localProductSetLook.isStandardBrand()) {
                // A negative variation compares the prior price with the sales price, and a null
                // result becomes empty. A standard promotion prefers the supplied actualDiscount
                // and otherwise calculates it from the original and sales prices.
                discount = if (isNegativeVariation(priceVariation))
                    ProductUtils.calculatePriorPriceDiscount(
                        localProductSetLook.priorPrice, localProductSetLook.productSetLookSalesPriceValue
                    ) ?: ""
                else
                    localProductSetLook.actualDiscount ?: ProductUtils.calculateActualDiscount(
                        localProductSetLook.productSetLookOriginalPriceValue,
                        localProductSetLook.productSetLookSalesPriceValue
                    )
            }
        }

        // The reference price is the original price for a standard promotion and the lowest prior
        // price otherwise. This pairs with the label chosen below.
        val priceVariationOldPrice = if(isStandardVariation(priceVariation))
            localProductSetLook.productSetLookOriginalPrice
        else
            localProductSetLook.formattedLowestPriorPrice

        // The same label choice as getPriceLabel.
        val label =
            context.getString(
                if (isStandardVariation(priceVariation)) R.string.standard_promotion_original_price
                else R.string.last_lower_price_for_30_days_omnibus_v2
            )

        when {
            // The discount is appended and coloured only when it is non-blank. The plain branch
            // covers every case where no discount was computed.
            discount.isNotBlank() -> {
                val priceString = "$label $priceVariationOldPrice $discount"

                oldPriceTv?.text = colorDiscountText(context, priceString, discount)
            }
            else -> oldPriceTv?.text = "$label $priceVariationOldPrice"
        }

        // The prior-price line is shown for every variation except standard promotion and
        // no-promotion, including null. This method only ever sets the view VISIBLE, never hides
        // it.
        if(!isStandardVariation(priceVariation) && !isNoPromotionVariation(priceVariation)) {
            priorPriceTv?.visibility = View.VISIBLE
            priorPriceTv?.text = "${context.getString(R.string.product_original_price)} ${localProductSetLook.productSetLookOriginalPrice}"
        }

    }
}
