/*
 * Gson model whose content key maps to a nullable list of ContentX.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CClickCollectConfigs(
    @SerializedName("content")
    var content: List<ContentX>? = null
)
