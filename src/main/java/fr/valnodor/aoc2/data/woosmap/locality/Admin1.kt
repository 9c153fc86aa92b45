/*
 * Gson reads the length and offset of one matched span into this class, and either value may be
 * null.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Admin1(
    @SerializedName("length")
    var length: Int?,
    @SerializedName("offset")
    var offset: Int?
)
