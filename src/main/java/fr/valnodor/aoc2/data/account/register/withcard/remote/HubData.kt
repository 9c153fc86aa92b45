/*
 * Data block of HubResponse; accountType is non-null in Kotlin, though Gson does not enforce that.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class HubData(
    @SerializedName("AccountType") var accountType: String,
    @SerializedName("PersonalInfo") var personalInfo: PersonalInfo?,
    @SerializedName("ContactInfo") var contactInfo: ContactInfo?
)
