/*
 * Gson model for a scale mode plus integer width and height read from JSON, where any absent key
 * stays null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Small(
    @SerializedName("scaleHeight")
    var scaleHeight: Int? = null,
    @SerializedName("scaleMode")
    var scaleMode: String? = null,
    @SerializedName("scaleWidth")
    var scaleWidth: Int? = null
)
