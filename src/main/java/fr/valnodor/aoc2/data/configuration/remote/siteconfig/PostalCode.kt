/*
 * Remote postal code rules: a maximum length, kept as a string, and a required flag.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class PostalCode(
        @SerializedName("maxLength")
        var maxLength: String? = null,
        @SerializedName("required")
        var required: Boolean? = null
)
