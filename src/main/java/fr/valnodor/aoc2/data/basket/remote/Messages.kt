/*
 * Holds one typed message, with both type and text nullable and defaulting to null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class Messages(
    @SerializedName(value = "type")
    var type: String? = null,

    @SerializedName(value = "message")
    var message: String? = null
)
