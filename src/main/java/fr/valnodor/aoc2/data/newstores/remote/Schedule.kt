package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

/**
 * Opening hours of one day: a week day id (1 Monday .. 7 Sunday) or, for an exceptional
 * opening, a "yyyy-MM-dd" date.
 */
data class Schedule(
    @SerializedName("day") var day: Int? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("workingHours") var workingHours: List<WorkingHours> = emptyList()
)
