/*
 * Holds the data of one payment order as immutable values, with no validation or conversion of its
 * own.
 */
package com.torrarel.paymentsdk.models

/**
 * Being a data class, equal fields make two orders compare equal, and copy() can change single
 * fields; amount is a Double, so fractional sums may carry binary rounding.
 */
data class Order(
    val accept_url: String,
    val amount: Double,
    val currency: String,
    val customer_address_city: String,
    val customer_address_country: String,
    val customer_address_street_name: String,
    val customer_address_zip_code: String,
    val customer_email: String,
    val customer_first_name: String,
    val customer_id: String,
    val customer_ip: String,
    val customer_last_name: String,
    val decline_url: String,
    val exception_url: String,
    val merchant_contract: String,
    val operation_type: String,
    val order_merchant_id: String,
    val payment_channel: String,
    val payment_method_name: String,
    val pending_url: String,
    val save_payment_information: Boolean,
    val product_description: String,
    val token: String,
    val website_url: String
)
