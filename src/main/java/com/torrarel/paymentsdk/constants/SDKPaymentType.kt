/*
 * Payment flow kinds: redirect, no redirect, credit card, adding a new card, or undefined.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKPaymentType {
    object Redirect: SDKPaymentType()
    object NoRedirect: SDKPaymentType()
    object CreditCard: SDKPaymentType()
    object AddNewCreditCard: SDKPaymentType()
    object Undefined: SDKPaymentType()
}
