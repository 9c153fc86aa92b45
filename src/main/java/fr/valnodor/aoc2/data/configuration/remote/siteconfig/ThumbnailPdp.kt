/*
 * Carries scale width, height and mode for an image, each null unless the JSON supplies it.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class ThumbnailPdp(
        @SerializedName("scaleHeight") var scaleHeight: Int? = null,
        @SerializedName("scaleMode") var scaleMode: String? = null,
        @SerializedName("scaleWidth") var scaleWidth: Int? = null
)
