@file:JvmName("DoubleUtilsKt")

package fr.valnodor.aoc2.utils

/**
 * Compares against the Int truncation, so values beyond Int range are clamped and report false
 * even when whole.
 */
fun Double.isWhole() = this - this.toInt() == 0.0

/**
 * The price in the app's decimal format, without currency.
 */
fun Double.toFormattedPriceWithoutCurrencySymbolAndLocalisation(): String =
    FormatterUtils.getDecimalFormat().format(this)
