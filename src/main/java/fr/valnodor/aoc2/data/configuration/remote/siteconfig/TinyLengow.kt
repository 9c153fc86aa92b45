/*
 * Gson maps scaleHeight, scaleWidth and scaleMode JSON keys onto these fields, defaulting each to
 * null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class TinyLengow(
        @SerializedName("scaleHeight") var scaleHeight: Int? = null,
        @SerializedName("scaleMode") var scaleMode: String? = null,
        @SerializedName("scaleWidth") var scaleWidth: Int? = null
)
