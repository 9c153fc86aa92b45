/*
 * Gson model wrapping the top-category content list, which stays null when the key is absent.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CTopCategoryConfigs(
    @SerializedName("content")
    var content: List<ContentXXX>? = null
)
