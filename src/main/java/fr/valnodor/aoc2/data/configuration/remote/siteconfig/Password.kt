/*
 * Remote password rules: length bounds, a regex pattern string and a required flag, all nullable.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * The pattern and the bounds stay text until converted.
 */
data class Password(
        @SerializedName("maxLength")
        var maxLength: String? = null,
        @SerializedName("minLength")
        var minLength: String? = null,
        @SerializedName("regex")
        var regex: String? = null,
        @SerializedName("required")
        var required: Boolean? = null
)
