/*
 * Gson-mapped result of adding a payment instrument, carrying the card token, holder, number,
 * type, expiry month and year, and an expired flag.
 */
package fr.valnodor.aoc2.data.paymentinstruments.remote

import com.google.gson.annotations.SerializedName

/**
 * Kotlin marks each field non-null, but Gson sets fields reflectively, so a missing JSON key can
 * still leave one null.
 */
data class AddPaymentInstrumentsResponse(
    @SerializedName("creditCardToken")
    val creditCardToken: String,
    @SerializedName("expirationMonth")
    val expirationMonth: Int,
    @SerializedName("expirationYear")
    val expirationYear: Int,
    @SerializedName("expired")
    val expired: Boolean,
    @SerializedName("holder")
    val holder: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: String
)
