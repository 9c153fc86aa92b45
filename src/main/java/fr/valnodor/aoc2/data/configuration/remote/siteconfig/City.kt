/*
 * Gson model of a city field rule: optional maxLength text and a required flag.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("required")
    var required: Boolean? = null
)
