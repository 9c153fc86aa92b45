/*
 * Describes a custom font as a typeface, size and style.
 */
package com.torrarel.paymentsdk.models

import android.graphics.Typeface
import com.torrarel.paymentsdk.constants.SDKFontSize
import com.torrarel.paymentsdk.constants.SDKFontStyle

/**
 * typeface may be null.
 */
data class SDKCustomFont(val typeface: Typeface?, val fontSize: SDKFontSize, val style: SDKFontStyle)
