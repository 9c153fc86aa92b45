/*
 * Gson fills these three nullable fields from matching JSON keys; any absent key stays null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Swatch(
        @SerializedName("scaleHeight") var scaleHeight: Int? = null,
        @SerializedName("scaleMode") var scaleMode: String? = null,
        @SerializedName("scaleWidth") var scaleWidth: Int? = null
)
