/*
 * Gson model of one span, given by offset and length.
 */
package fr.valnodor.aoc2.data.woosmap.adress

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("length")
    var length: Int?,
    @SerializedName("offset")
    var offset: Int?
)
