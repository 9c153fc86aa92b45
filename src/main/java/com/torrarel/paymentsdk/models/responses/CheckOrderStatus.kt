/*
 * Holds an order status reply, with a CreatedBy for its creator and a list of Transaction entries.
 */
package com.torrarel.paymentsdk.models.responses

/**
 * Baskets and merchant_data are typed List<Any>, so their elements have no fixed shape.
 */
data class CheckOrderStatus(
    val _id: String,
    val amount: Double,
    val attempts_remaining: Int,
    val baskets: List<Any>,
    val createdAt: String,
    val createdBy: CreatedBy,
    val currency: String,
    val giftcard_used: Boolean,
    val merchant_account: String,
    val merchant_data: List<Any>,
    val order_merchant_id: String,
    val transactions: List<Transaction>,
    val type: String
)
