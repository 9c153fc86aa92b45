/*
 * Gson model for exceptional opening days: descriptive text plus an optional list of Schedule
 * entries.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class ExceptionalOpeningDays(
    @SerializedName("exceptionalOpeningDaysText")
        val exceptionalOpeningDaysText: String? = null,
    @SerializedName("schedule")
        val schedule: List<Schedule>? = null
)
