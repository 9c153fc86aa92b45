/*
 * Supported languages. LocaleDictionary.get maps each object to a code, and its when must cover
 * all of them.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKLocale {
    object FR: SDKLocale()
    object EN: SDKLocale()
    object ES: SDKLocale()
    object IT: SDKLocale()
    object NL: SDKLocale()
    object DE: SDKLocale()
    object PL: SDKLocale()
    object PT: SDKLocale()
    object TR: SDKLocale()
}
