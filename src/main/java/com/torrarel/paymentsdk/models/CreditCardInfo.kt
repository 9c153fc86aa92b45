/*
 * Holds card details as strings, and every property except cardholder_name can be reassigned after
 * construction.
 */
package com.torrarel.paymentsdk.models

data class CreditCardInfo(
    var card_number: String,
    var card_validity_month: String,
    var card_validity_year: String,
    val cardholder_name: String,
    var customer_scheme_name: String,
    var cvc: String,
    var token_type:String,
)
