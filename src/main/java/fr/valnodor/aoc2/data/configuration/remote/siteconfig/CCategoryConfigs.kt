/*
 * Gson model whose content key maps to a nullable list of Content.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CCategoryConfigs(
    @SerializedName("content")
    var content: List<Content>? = null
)
