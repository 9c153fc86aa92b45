/*
 * Gson target for a nested card object: expiry month and year parse as JSON numbers, the expired
 * flag as a boolean, and every property is nullable.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class PaymentCard(
    @SerializedName("card_type")
    var cardType: String?,
    @SerializedName("credit_card_expired")
    var creditCardExpired: Boolean?,
    @SerializedName("expiration_month")
    var expirationMonth: Int?,
    @SerializedName("expiration_year")
    var expirationYear: Int?,
    @SerializedName("masked_number")
    var maskedNumber: String?,
    @SerializedName("number_last_digits")
    var numberLastDigits: String?,
    @SerializedName("_type")
    var type: String?
)
