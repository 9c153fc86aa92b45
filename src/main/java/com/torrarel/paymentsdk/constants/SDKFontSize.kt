/*
 * Three text size choices: small, medium and large.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKFontSize {
    object SMALL: SDKFontSize()
    object MEDIUM: SDKFontSize()
    object LARGE: SDKFontSize()
}
