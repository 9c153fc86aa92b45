package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

/**
 * Opening time (startTime1) and closing time (endTime2) of a day.
 */
data class OpeningHours(
    @SerializedName("startTime1") var startTime1: Time? = null,
    @SerializedName("endTime2") var endTime2: Time? = null
) {
    /**
     * Hour and minutes of a time; either stays null when its key is absent.
     */
    data class Time(
        @SerializedName("hour") var hour: Int? = null,
        @SerializedName("minutes") var minutes: Int? = null
    )
}
