/*
 * Gson model for one opening and closing time pair, both kept as raw strings.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.centiro

import com.google.gson.annotations.SerializedName

data class OpenHour(
    @SerializedName("closingTime")
    val closingTime: String,
    @SerializedName("openingTime")
    val openingTime: String
)
