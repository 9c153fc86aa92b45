/*
 * Gson fills maxLength and required from same-named JSON keys, keeping maxLength as text.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class AddressId(

    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("required")
    var required: Boolean? = null
)
