/*
 * Has the same scaling shape as Medium, for a separate entry of the remote site configuration.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class MediumLengow(
        @SerializedName("scaleHeight")
        var scaleHeight: Int? = null,
        @SerializedName("scaleMode")
        var scaleMode: String? = null,
        @SerializedName("scaleWidth")
        var scaleWidth: Int? = null
)
