/*
 * Gson model of a geocoding result's geometry, mapping the "location_type" key onto locationType;
 * every field is mutable and nullable.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("bounds")
        var bounds: Bounds? = null,
    @SerializedName("location")
        var location: Location? = null,
    @SerializedName("location_type")
        var locationType: String? = null,
    @SerializedName("viewport")
        var viewport: Viewport? = null
)
