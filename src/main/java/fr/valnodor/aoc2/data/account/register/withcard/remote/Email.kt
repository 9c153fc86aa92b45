/*
 * Gson wrapper for one address under the EmailAddress key.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class Email(
    @SerializedName("EmailAddress") var emailAddress: String?
)
