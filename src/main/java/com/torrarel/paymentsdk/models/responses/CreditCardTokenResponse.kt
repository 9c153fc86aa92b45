/*
 * Holds a card token reply: the token and its type, plus scheme, card type, issuer and country
 * details and a nested Result.
 */
package com.torrarel.paymentsdk.models.responses

data class CreditCardTokenResponse(val bin_scheme_name: String, val card_type_1: String, val card_type_2: String, val country_card: String, val created_date: String, val customer_scheme_name: String, val issuer_name: String, val result: Result, val token: String, val token_type: String)
