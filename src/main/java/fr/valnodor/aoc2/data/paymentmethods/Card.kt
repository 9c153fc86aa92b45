/*
 * Holds one card type's settings as Gson reads them from JSON, with each SerializedName mapping a
 * snake_case or c_-prefixed key onto a property.
 */
package fr.valnodor.aoc2.data.paymentmethods

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON reads as null; number lengths and
 * prefixes arrive as lists of strings, not numbers.
 */
data class Card(
    @SerializedName("c_csEnablePayerAuthentication")
    val cCsEnablePayerAuthentication: Boolean?,
    @SerializedName("c_disableDSP2")
    val cDisableDSP2: Boolean?,
    @SerializedName("c_paymentType")
    val cPaymentType: String?,
    @SerializedName("card_type")
    val cardType: String?,
    @SerializedName("checksum_verification_enabled")
    val checksumVerificationEnabled: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("number_lengths")
    val numberLengths: List<String?>?,
    @SerializedName("number_prefixes")
    val numberPrefixes: List<String?>?,
    @SerializedName("security_code_length")
    val securityCodeLength: Int?,
    @SerializedName("_type")
    val type: String?
)
