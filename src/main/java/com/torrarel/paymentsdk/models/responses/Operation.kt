/*
 * Holds one operation record: amount and currency, request and result identifiers, statuses and
 * dates. Dates stay strings; createdBy, updatedBy and result_response accept any value.
 */
package com.torrarel.paymentsdk.models.responses

data class Operation(
    val __v: Int,
    val _id: String,
    val amount: Double,
    val createdAt: String,
    val createdBy: Any,
    val currency: String,
    val id: String,
    val request_date: String,
    val request_id: String,
    val request_status: String,
    val result_date: String,
    val result_response: Any,
    val result_status: String,
    val transaction: String,
    val type: String,
    val updatedAt: String,
    val updatedBy: Any
)
