/*
 * Pairs a phone prefix label with its value, both nullable strings that Gson fills in.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CPhonePrefix(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null
)
