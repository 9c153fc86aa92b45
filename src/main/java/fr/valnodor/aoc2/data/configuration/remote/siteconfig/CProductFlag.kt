/*
 * Gson model of one product flag in the remote site configuration; every field is an optional
 * string.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * All defaults are null, so keys missing from the JSON leave their fields null; priority is kept
 * as text and is not parsed into a number.
 */
data class CProductFlag(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("priority")
    var priority: String? = null,
    @SerializedName("styles")
    var styles: String? = null,
    @SerializedName("text1")
    var text1: String? = null,
    @SerializedName("textaoc")
    var textaoc: String? = null,
    @SerializedName("type")
    var type: String? = null
)
