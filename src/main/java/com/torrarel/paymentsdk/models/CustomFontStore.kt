/*
 * Pairs an optional Typeface with an optional FontStyle, either of which may be null; FontStyle
 * requires API level 29.
 */
package com.torrarel.paymentsdk.models

import android.graphics.Typeface
import android.graphics.fonts.FontStyle

data class CustomFontStore(
    val typeface: Typeface?,
    val fontStyle: FontStyle?
)
