/*
 * Carries a single required, non-null cvc string and no other card data.
 */
package com.torrarel.paymentsdk.models

data class UpdateCardTokenData (
    val cvc : String
)
