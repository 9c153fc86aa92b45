/*
 * Wraps the nullable bounds box of a locality's viewpoint.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Viewpoint(
    @SerializedName("bounds")
    var bounds: Bounds?
)
