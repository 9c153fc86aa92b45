/*
 * ISO 4217 codes for the four currencies the SDK names.
 */
package com.torrarel.paymentsdk.constants

object SDKCurrency {
    const val EUR = "EUR"
    const val TRY = "TRY"
    const val USD = "USD"
    const val GBP = "GBP"
}
