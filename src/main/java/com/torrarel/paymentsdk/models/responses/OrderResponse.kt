/*
 * Holds an order reply; only authentication_indicator and result are non-nullable.
 */
package com.torrarel.paymentsdk.models.responses

data class OrderResponse(
    var authentication_indicator: String,
    var order_id: String?,
    val result: Result,
    var targetUrl: String?,
    val status: String?,
    val redirectUrl: String?,
)
