/*
 * Latitude and longitude pair from JSON, each null when absent.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lng") var lng: Double? = null
)
