/*
 * Holds a basket's card and payment details as Gson reads them from JSON, and every field is
 * nullable with a null default. The expiry properties drop the creditCard prefix that their JSON
 * keys carry. The amount field is typed Any?, so it keeps whatever Gson builds from the JSON
 * value, such as a Double for a number.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class CreditCardInfo(
    @SerializedName("creditCardExpirationMonth")
    val expirationMonth: Int?  = null,
    @SerializedName("creditCardExpirationYear")
    val expirationYear: Int?   = null,
    @SerializedName("creditCardExpired")
    val expired: Boolean?   = null,
    @SerializedName("creditCardNumber")
    val creditCardNumber: String?   = null,
    @SerializedName("creditCardNumberLastDigits")
    val creditCardNumberLastDigits: String?   = null,
    @SerializedName("amount")
    val amount: Any?   = null,
    @SerializedName("creditCardType")
    val creditCardType: String?   = null,
    @SerializedName("paymentMethod")
    val paymentMethod: String?   = null,
    @SerializedName("creditCardToken")
    val creditCardToken: String?   = null,
)
