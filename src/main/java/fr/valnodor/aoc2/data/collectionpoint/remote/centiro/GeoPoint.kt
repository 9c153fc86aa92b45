/*
 * Gson model for a geographic point; each JSON key matches its property name.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.centiro

import com.google.gson.annotations.SerializedName

data class GeoPoint(
    @SerializedName("geodeticDatum")
    val geodeticDatum: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
