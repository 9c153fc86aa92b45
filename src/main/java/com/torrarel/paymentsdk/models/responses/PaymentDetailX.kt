package com.torrarel.paymentsdk.models.responses

/**
 * One key/value entry of a saved payment method's details, e.g. "last_4_digits".
 */
data class PaymentDetailX(
    val key: String,
    val value: String
)
