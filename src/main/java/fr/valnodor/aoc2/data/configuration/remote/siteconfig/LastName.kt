/*
 * Remote validation rules for the last name field: length bounds and a required flag.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * The bounds stay strings, so they must be parsed before comparing.
 */
data class LastName(
        @SerializedName("maxLength")
        var maxLength: String? = null,
        @SerializedName("minLength")
        var minLength: String? = null,
        @SerializedName("required")
        var required: Boolean? = null
)
