/*
 * Holds one image scaling rule read by Gson from JSON: target height, width and scale mode.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class SmallLengow(
        @SerializedName("scaleHeight") var scaleHeight: Int? = null,
        @SerializedName("scaleMode") var scaleMode: String? = null,
        @SerializedName("scaleWidth") var scaleWidth: Int? = null
)
