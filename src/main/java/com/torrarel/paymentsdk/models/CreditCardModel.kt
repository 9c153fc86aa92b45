/*
 * Card form state in which every field is nullable and only is_valid is read-only.
 */
package com.torrarel.paymentsdk.models

data class CreditCardModel(
    var number: String?,
    var cvv: String?,
    var expirationDate: String?,
    val is_valid: Boolean?,
    var save: Boolean?
)
