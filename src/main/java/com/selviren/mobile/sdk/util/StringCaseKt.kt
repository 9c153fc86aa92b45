/*
 * Case helpers pinned to Locale.ENGLISH so results never depend on device locale.
 */
package com.selviren.mobile.sdk.util

import java.util.Locale

internal fun String.capitalize() = this.capitalize(Locale.ENGLISH)

internal fun String.decapitalize() = this.decapitalize(Locale.ENGLISH)

internal fun String.toLowerCaseEnglish() = this.lowercase(Locale.ENGLISH)

internal fun String.toUpperCaseEnglish() = this.uppercase(Locale.ENGLISH)

/**
 * Removes each occurrence of the whole string argument, not each of its characters.
 */
internal fun String.removeChars(char: String): String {
    return this.replace(char, "")
}
