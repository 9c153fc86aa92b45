/*
 * Request body that Gson serializes for a password change, sending the current and the new
 * password.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class UpdatePasswordBody(

    @SerializedName(value = "current_password")
    var current_password: String?,

    @SerializedName(value = "password")
    var password: String?

)
