/*
 * Describes card brands for the card forms. Each brand has a prefix pattern, its accepted number
 * lengths and CVC lengths, and whether the Luhn checksum applies. CreditCardUtils searches the
 * list in order, and the first brand whose pattern matches wins.
 */
package fr.valnodor.aoc2.utils

import androidx.annotation.DrawableRes
import kotlin.text.Regex

/**
 * The pattern must match the whole digit string, but the trailing \d* lets a single prefix digit
 * such as 4 already count as visa.
 */
data class CreditCardType(
    val type: String,
    val pattern: Regex,
    val format: Regex,
    val length: Array<Int?>,
    val cvcLength: Array<Int?>,
    val luhn: Boolean,
    @DrawableRes val icon: Int?
)

/**
 * The card types the card forms accept, recognised by the first digits of the number.
 */
val creditCardTypes: List<CreditCardType> = listOf(
    CreditCardType(
        type = "amex",
        pattern = Regex("^3[47]\\d*"),
        format = Regex("(\\d{1,4})(\\d{1,6})?(\\d{1,5})?"),
        length = arrayOf(15),
        cvcLength = arrayOf(3, 4),
        luhn = true,
        icon = null
    ),
    CreditCardType(
        type = "mastercard",
        pattern = Regex("^(5[1-5]|2[2-7])\\d*"),
        format = Regex("(\\d{1,4})"),
        length = arrayOf(16),
        cvcLength = arrayOf(3),
        luhn = true,
        icon = null
    ),
    CreditCardType(
        type = "maestro",
        pattern = Regex("^(5018|5020|5038|6304|6759|676[1-3])\\d*"),
        format = Regex("(\\d{1,4})"),
        length = arrayOf(12, 13, 14, 15, 16, 17, 18, 19),
        cvcLength = arrayOf(3),
        luhn = true,
        icon = null
    ),
    CreditCardType(
        type = "visa",
        pattern = Regex("^4\\d*"),
        format = Regex("(\\d{1,4})"),
        length = arrayOf(13, 16, 19),
        cvcLength = arrayOf(3),
        luhn = true,
        icon = null
    )
)
