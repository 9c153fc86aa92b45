/*
 * Like Type, reads _type, but pairs it with a set flag.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class TypeX(
    @SerializedName("set")
    var set: Boolean?,
    @SerializedName("_type")
    var type: String?
)
