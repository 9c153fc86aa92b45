/*
 * Chooses the price number format from the market configuration. Middle East markets use the
 * configured locale's separators, and other markets use the device locale.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.servicecalls.MarketConfig

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FormatterUtils {

    // Kuwait prices use three decimals
    @JvmStatic
    fun getDecimalFormat(): DecimalFormat =
        if (MarketConfig.isMiddleEastMarket()) {
            // Example: 1234.5 here becomes "1,234.500", while the two-decimal pattern below gives
            // "1,234.50" (separators depend on the locale).
            if ("KW" == MarketConfig.market) DecimalFormat("#,##0.000", DecimalFormatSymbols(Locale(LocaleUtils.getLocaleConfig())))
            else DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale(LocaleUtils.getLocaleConfig())))
        } else {
            // Locale.getDefault() follows the device setting, so the same price can show different
            // separators on different phones.
            DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.getDefault()))
        }
}
