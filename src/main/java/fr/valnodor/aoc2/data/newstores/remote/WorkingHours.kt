package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

/**
 * An opening range, "HH:mm" to "HH:mm".
 */
data class WorkingHours(
    @SerializedName("from") var from: String? = null,
    @SerializedName("to") var to: String? = null
)
