/*
 * Pairs a code with its description; either may be null.
 */
package com.torrarel.paymentsdk.models.responses

data class Result(
    val code: String?,
    val description: String?
)
