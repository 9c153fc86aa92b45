/*
 * Maps a JSON _type string and master flag; both may be null.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("master")
    var master: Boolean?,
    @SerializedName("_type")
    var type: String?
)
