/*
 * Gson corner coordinates read from the "lat" and "lng" keys.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class Southwest(
        @SerializedName("lat") var lat: Double? = null,
        @SerializedName("lng") var lng: Double? = null
)
