/*
 * Carries a scaling entry of the remote site configuration, filled by Gson from matching JSON
 * keys.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Medium(
        @SerializedName("scaleHeight")
        var scaleHeight: Int? = null,
        @SerializedName("scaleMode")
        var scaleMode: String? = null,
        @SerializedName("scaleWidth")
        var scaleWidth: Int? = null
)
