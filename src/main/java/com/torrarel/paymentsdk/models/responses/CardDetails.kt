/*
 * Holds a card's customer scheme name with its first six and last four digits.
 */
package com.torrarel.paymentsdk.models.responses

data class CardDetails(
    val customer_scheme_name: String,
    val first_6_digits: String,
    val last_4_digits: String
)
