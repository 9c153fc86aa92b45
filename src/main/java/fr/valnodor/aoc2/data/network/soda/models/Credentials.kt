package fr.valnodor.aoc2.data.network.soda.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the client credentials token request.
 */
data class Credentials(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String
)
