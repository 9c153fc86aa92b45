/*
 * Body of a password-reset request that Gson serializes as identification and type; the
 * one-argument constructor always sets type to email.
 */
package fr.valnodor.aoc2.data.account.resetpassword

import com.google.gson.annotations.SerializedName

data class ResetPasswordBody(
    @SerializedName("identification")
    var identification: String? = null,
    @SerializedName("type")
    var type: String? = "email"
) {
    constructor(email: String) : this(
        identification = email,
        type = "email"
    )
}
