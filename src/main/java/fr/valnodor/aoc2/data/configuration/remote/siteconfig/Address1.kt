/*
 * Gson fills maxLength and required from same-named JSON keys; absent keys stay null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Address1(

    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("required")
    var required: Boolean? = null
)
