/*
 * Holds a phone prefix value and its label, both read from JSON.
 */
package fr.valnodor.aoc2.data.addressform.remote

import com.google.gson.annotations.SerializedName

data class PhonePrefixes(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("label")
    var label: String? = null

)
