/*
 * Has the same seven string fields as CreditCardInfo, but all are declared val, so they cannot be
 * reassigned.
 */
package com.torrarel.paymentsdk.models

data class CreditCardToken(
    val card_number: String,
    val card_validity_month: String,
    val card_validity_year: String,
    val cardholder_name: String,
    val customer_scheme_name: String,
    val cvc: String,
    val token_type:String,
)
