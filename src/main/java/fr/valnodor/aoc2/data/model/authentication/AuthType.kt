package fr.valnodor.aoc2.data.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Body of the customers/auth request: the kind of authentication asked for.
 */
data class AuthType(@SerializedName("type") val type: String)
