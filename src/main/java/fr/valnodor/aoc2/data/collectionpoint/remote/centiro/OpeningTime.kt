/*
 * Gson model pairing a numeric day with its list of open-hour intervals.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.centiro

import com.google.gson.annotations.SerializedName

data class OpeningTime(
    @SerializedName("day")
    val day: Int,
    @SerializedName("openHours")
    val openHours: List<OpenHour>
)
