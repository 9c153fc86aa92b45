/*
 * Holds one day's Gson-mapped opening hours and exposes start hour and minutes from startTime1 and
 * end hour and minutes from endTime2.
 */
package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

data class WeekDay(
    @SerializedName("OpeningHours")
    var openingHours: OpeningHours? = null,
    @SerializedName("Time")
    var time: String? = null
) {
    /**
     * Each getter yields null when openingHours or the needed time is absent.
     */
    fun getStartTimeHours(): Int? {
        return openingHours?.startTime1?.hour
    }

    fun getStartTimeMinutes(): Int? {
        return openingHours?.startTime1?.minutes
    }

    fun getEndTimeHours(): Int? {
        return openingHours?.endTime2?.hour
    }

    fun getEndTimeMinutes(): Int? {
        return openingHours?.endTime2?.minutes
    }
}
