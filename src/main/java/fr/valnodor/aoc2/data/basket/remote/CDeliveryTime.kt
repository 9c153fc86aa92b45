/*
 * Gson reads a delivery date from JSON as three nullable numbers: day, month and year.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class CDeliveryTime(
    @SerializedName("day") var day: Double?,
    @SerializedName("month") var month: Double?,
    @SerializedName("year") var year: Double?,
)
