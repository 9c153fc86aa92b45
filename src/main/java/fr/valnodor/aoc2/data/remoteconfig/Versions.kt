/*
 * Gson model carrying nullable "minObsolete" and "minDeprecated" strings.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class Versions(
    @SerializedName("minObsolete")
    val minObsolete: String?,
    @SerializedName("minDeprecated")
    val minDeprecated: String?
)
