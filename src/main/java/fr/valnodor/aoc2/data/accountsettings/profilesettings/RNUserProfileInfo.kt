/*
 * Holds profile fields for Gson, with all eight properties nullable and none defaulted. Keys mix
 * snake_case (first_name, phone_mobile) with c_ prefixes (c_lastName2, c_civility), and gender is
 * read as an Int.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class RNUserProfileInfo(
    @SerializedName("birthday") var birthday: String?,
    @SerializedName("first_name") var firstName: String?,
    @SerializedName("gender") var gender: Int?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("c_phonePrefix") var phonePrefix: String?,
    @SerializedName("phone_mobile") var phoneMobile: String?,
    @SerializedName("c_lastName2") var lastName2: String?,
    @SerializedName("c_civility") var civility: String?
)
