/*
 * Carries an operation outcome with nullable payment details; only the outcome and the save flag
 * are required.
 */
package com.torrarel.paymentsdk.models

data class SDKResponse (
    val operationResult : SDKOperationResult,
    val token : String?,
    val amount : Double?,
    val currency : String?,
    val payment_method_name : String?,
    val account_bic : String?,
    val save_payment_information : Boolean
)
