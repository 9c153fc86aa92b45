/*
 * Errors the SDK reports: three card field validation failures and no network connection.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKErrors {
    object InvalidCreditCardNumber: SDKErrors()
    object InvalidCreditCardCvv: SDKErrors()
    object InvalidCreditCardExpiryDate: SDKErrors()
    object NoNetworkConnection: SDKErrors()
}
