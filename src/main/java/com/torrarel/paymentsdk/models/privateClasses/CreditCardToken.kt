/*
 * Has the same fields as CreditCardInfo but all are read-only, so changing one requires copy() to
 * build a new instance.
 */
package com.torrarel.paymentsdk.models.privateClasses

data class CreditCardToken(
    val card_number: String,
    val card_validity_month: String,
    val card_validity_year: String,
    val cardholder_name: String,
    val customer_scheme_name: String,
    val cvc: String,
    val token_type: String,
)
