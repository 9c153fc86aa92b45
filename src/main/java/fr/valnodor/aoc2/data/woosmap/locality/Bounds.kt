/*
 * Gson reads the east, north, south and west edges of a box, and any missing key stays null.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Bounds(
    @SerializedName("east")
    var east: Double?,
    @SerializedName("north")
    var north: Double?,
    @SerializedName("south")
    var south: Double?,
    @SerializedName("west")
    var west: Double?
)
