/*
 * Carries one credit note read by Gson from JSON: its amount, currency, and issue and expiry
 * dates.
 */
package fr.valnodor.aoc2.data.paymentmethods

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings beside amountDisplay text; every property may be null.
 */
data class CreditNote(
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("amountDisplay")
    val amountDisplay: String?,
    @SerializedName("closeToExpire")
    val closeToExpire: Boolean?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("expiryDate")
    val expiryDate: String?,
    @SerializedName("ID")
    val iD: Int?,
    @SerializedName("issuedDate")
    val issuedDate: String?
)
