/*
 * Maps an SDKCurrency code to its symbol. The match is case-sensitive, so any other string,
 * including "eur", gives "R$".
 */
package com.torrarel.paymentsdk.constants

object SDKCurrencyDictionary {
    fun symbol(currencyType: String): String {
        return when(currencyType) {
            SDKCurrency.TRY -> "₺"
            SDKCurrency.USD -> "$"
            SDKCurrency.EUR -> "€"
            SDKCurrency.GBP -> "£"
            else -> "R$"
        }
    }
}
