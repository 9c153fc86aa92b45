/*
 * Gson maps a site-configuration brand entry into a nullable display name and ID.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CMostWantedBrand(
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("ID")
    var iD: String? = null
)
