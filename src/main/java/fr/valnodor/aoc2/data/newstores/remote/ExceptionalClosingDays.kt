/*
 * Gson model for exceptional closing days: a nullable list of day strings plus free text.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class ExceptionalClosingDays(
    @SerializedName("days")
        val days: List<String?>? = null,
    @SerializedName("exceptionalClosingDaysText")
        val exceptionalClosingDaysText: String? = null
)
