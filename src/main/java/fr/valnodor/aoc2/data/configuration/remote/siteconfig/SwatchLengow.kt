/*
 * Describes an image size as scale width, height and mode, parsed from JSON keys by Gson.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class SwatchLengow(
        @SerializedName("scaleHeight") var scaleHeight: Int? = null,
        @SerializedName("scaleMode") var scaleMode: String? = null,
        @SerializedName("scaleWidth") var scaleWidth: Int? = null
)
