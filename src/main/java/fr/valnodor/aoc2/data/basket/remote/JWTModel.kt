/*
 * Wraps the JSON jwt string in a nullable jwtToken property.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class JWTModel(
    @SerializedName("jwt")
    val jwtToken: String?
)
