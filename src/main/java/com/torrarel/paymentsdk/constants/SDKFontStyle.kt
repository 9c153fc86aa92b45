/*
 * Text style choices that mirror FontStyle, with uppercase names.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKFontStyle {
    object NORMAL: SDKFontStyle()
    object BOLD: SDKFontStyle()
    object ITALIC: SDKFontStyle()
}
