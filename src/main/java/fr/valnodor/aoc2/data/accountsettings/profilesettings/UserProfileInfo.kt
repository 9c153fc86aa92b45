/*
 * Holds a user's profile as Gson reads it from JSON. Every field is nullable and mutable, so a key
 * missing from the JSON leaves its field null, and any field can be reassigned after parsing.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys; for example, phonePrefix is read from
 * "c_phonePrefix".
 */
data class UserProfileInfo(
    @SerializedName(value = "birthday")
    var birthday: String?,
    @SerializedName(value = "first_name")
    var firstName: String?,
    @SerializedName(value = "gender")
    var gender: Int?,
    @SerializedName(value = "last_name")
    var lastName: String?,
    @SerializedName("c_phonePrefix")
    var phonePrefix: String?,
    @SerializedName("phone_mobile")
    var phoneMobile: String?,
    @SerializedName(value = "c_lastName2")
    var lastName2: String?,
    @SerializedName(value = "c_civility")
    var civility: String?
)
