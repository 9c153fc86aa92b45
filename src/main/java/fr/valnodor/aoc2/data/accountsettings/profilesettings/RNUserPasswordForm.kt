/*
 * Pairs a new and a current password as nullable strings under the JSON keys newPassword and
 * currentPassword.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class RNUserPasswordForm(
    @SerializedName("newPassword") var newPassword: String?,
    @SerializedName("currentPassword") var currentPassword: String?,
)
