/*
 * Turns prices and currency codes or symbols into display text for the current market and layout
 * direction. Both price formatters follow one path: a null price gives null; otherwise the shared
 * decimal format is applied, then a space and the currency text follow, and a trailing "*" is
 * added when MarketConfig reports the DE market. The code-to-symbol lookup depends on
 * LocaleUtils.isRtL, so the same code can render differently when the layout direction changes.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.servicecalls.MarketConfig

object CurrencyUtils {
    @JvmStatic
    fun getPriceDecimalFormatAndCurrency(currency: String?, price: Double?): String? {
        if (price != null) {
            val formattedPrice = "${FormatterUtils.getDecimalFormat().format(price)} $currency"
            return if (MarketConfig.isDEMarket()) {
                String.format("%s*", formattedPrice)
            } else {
                formattedPrice
            }
        }
        return null
    }

    @JvmStatic
    fun getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency: String?, price: Double?): String? {
        if (price != null) {
            val currencySymbol = getSymbolFromCurrencyCode(currency)
            val formattedPrice = "${FormatterUtils.getDecimalFormat().format(price)} $currencySymbol"
            return if (MarketConfig.isDEMarket()) {
                String.format("%s*", formattedPrice)
            } else {
                formattedPrice
            }
        }
        return null
    }

    /**
     * Accepts either the Gulf symbol or its ISO code and returns the code for that currency. Any
     * unlisted value, null included, falls back to "EUR".
     */
    fun getCurrencyCodeFromSymbol(symbol: String?): String = when (symbol) {
        "K\u010D", "CZK" -> "K\u010D"
        "zł" -> "PLN"
        "lei" -> "RON"
        "د.ك" -> "KWD"
        "ر.ع" -> "OMR"
        "ر.ق" -> "QAR"
        "ر.س" -> "SAR"
        "د.ب" -> "BHD"
        "د.إ" -> "AED"
        "KWD" -> "KWD"
        "OMR" -> "OMR"
        "QAR" -> "QAR"
        "SAR" -> "SAR"
        "BHD" -> "BHD"
        "AED" -> "AED"
        else -> "EUR"
    }

    /**
     * A Gulf code gets its right-to-left symbol only when LocaleUtils.isRtL is true. Otherwise KWD
     * becomes "KD" and the other five Gulf codes are returned as they are.
     */
    fun getSymbolFromCurrencyCode(currencyCode: String?): String? = if (currencyCode != null) {
        when (currencyCode) {
            "KWD" -> if (LocaleUtils.isRtL()) {
                "د.ك"
            } else {
                "KD"
            }
            "OMR" -> if (LocaleUtils.isRtL()) {
                "ر.ع"
            } else {
                currencyCode
            }
            "QAR" -> if (LocaleUtils.isRtL()) {
                "ر.ق"
            } else {
                currencyCode
            }
            "SAR" -> if (LocaleUtils.isRtL()) {
                "ر.س"
            } else {
                currencyCode
            }
            "BHD" -> if (LocaleUtils.isRtL()) {
                "د.ب"
            } else {
                currencyCode
            }
            "AED" -> if (LocaleUtils.isRtL()) {
                "د.إ"
            } else {
                currencyCode
            }
            "EUR" -> "\u20AC"
            "PLN" -> "zł"
            "RON" -> "lei"
            "CZK" -> "K\u010D"
            "DKK", "SEK" -> "KR"
            "TRY" -> "TL"
            else -> currencyCode
        }
    } else {
        Aoc2Log.e("CurrencyUtils", "currency not found")
        null
    }
}
