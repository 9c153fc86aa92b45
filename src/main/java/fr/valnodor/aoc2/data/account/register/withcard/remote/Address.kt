/*
 * Gson model of one address with capitalised JSON keys; every field is nullable.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("ZipCode") var zipCode: String?,
    @SerializedName("City") var city: String?,
    @SerializedName("Country") var country: String?
)
