/*
 * Gson model of a person's identity fields; civility is a numeric Int while gender stays a string.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class PersonalInfo(
    @SerializedName("Gender") var gender: String?,
    @SerializedName("Civility") var civility: Int?,
    @SerializedName("FirstName") var firstName: String?,
    @SerializedName("LastName") var lastName: String?
)
