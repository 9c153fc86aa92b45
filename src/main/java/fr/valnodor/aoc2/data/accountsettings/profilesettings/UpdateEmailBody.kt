/*
 * Request body that Gson serializes, pairing a new email with a password sent as c_password.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class UpdateEmailBody(

    @SerializedName(value = "email")
    var email: String?,

    @SerializedName(value = "c_password")
    var c_password: String?
)
