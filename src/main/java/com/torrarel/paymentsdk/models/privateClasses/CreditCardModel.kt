/*
 * Holds nullable card entry fields, and only is_valid cannot be reassigned.
 */
package com.torrarel.paymentsdk.models.privateClasses

data class CreditCardModel(
    var number : String?,
    var cvv : String?,
    var expirationDate : String?,
    val is_valid : Boolean?,
    var save : Boolean?,
)
