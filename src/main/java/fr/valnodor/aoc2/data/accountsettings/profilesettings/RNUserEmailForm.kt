package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

/**
 * The change-of-email form: the new email and the current password.
 */
data class RNUserEmailForm(
    @SerializedName("email") var email: String?,
    @SerializedName("password") var password: String?
)
