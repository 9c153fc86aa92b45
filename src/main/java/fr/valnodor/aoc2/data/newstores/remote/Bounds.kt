/*
 * Gson-mapped bounding box with optional northeast and southwest corners, both null by default.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class Bounds (
    @SerializedName("northeast")
    var northeast : Northeast ?= null,
    @SerializedName("southwest")
    var southwest : Southwest ?= null
) {

}
