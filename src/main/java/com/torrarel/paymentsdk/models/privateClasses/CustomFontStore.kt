/*
 * Pairs an optional typeface with an optional font style; either may be null.
 */
package com.torrarel.paymentsdk.models.privateClasses

import android.graphics.Typeface
import android.graphics.fonts.FontStyle

data class CustomFontStore(val typeface: Typeface?, val fontStyle: FontStyle?)
