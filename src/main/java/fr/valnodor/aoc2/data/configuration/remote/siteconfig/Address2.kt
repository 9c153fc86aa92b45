/*
 * Gson fills maxLength, regex and required from same-named JSON keys; absent ones stay null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Address2(

    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("regex")
    var regex: String? = null,
    @SerializedName("required")
    var required: Boolean? = null
)
