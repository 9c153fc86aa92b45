/*
 * Two-state result saying whether a credit card form is valid.
 */
package com.torrarel.paymentsdk.constants

sealed class CreditCardFormState {
    object CreditCardIsValid: CreditCardFormState()
    object CreditCardIsNotValid: CreditCardFormState()
}
