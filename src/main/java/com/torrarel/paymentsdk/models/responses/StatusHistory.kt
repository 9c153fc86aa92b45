/*
 * Records one status with its date and request_id, all non-null strings.
 */
package com.torrarel.paymentsdk.models.responses

data class StatusHistory(
    val date: String,
    val request_id: String,
    val status: String
)
