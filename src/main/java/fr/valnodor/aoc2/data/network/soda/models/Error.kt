/*
 * Gson model for one service error: a typed code and its message.
 */
package fr.valnodor.aoc2.data.network.soda.models

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("errorCode")
    val errorReference: ErrorReference? = null,
    @SerializedName("errorMessage")
    val errorMessage: String? = null
)
