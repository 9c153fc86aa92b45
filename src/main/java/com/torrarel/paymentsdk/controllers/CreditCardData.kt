package com.torrarel.paymentsdk.controllers

/**
 * The card form's fields as typed: the number with its spaces and the expiry date as "MM/YY".
 */
data class CreditCardData(
    var number: String = "",
    var cvv: String = "",
    var expiryDate: String = ""
)
