package fr.valnodor.aoc2.utils

import androidx.annotation.DrawableRes
import kotlin.text.Regex

/**
 * length and cvcLength list every accepted digit count; luhn tells whether the checksum is
 * applied.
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
