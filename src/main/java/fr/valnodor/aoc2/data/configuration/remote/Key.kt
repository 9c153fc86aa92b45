/*
 * One Gson-mapped setting made of a key, its value and a description, each nullable.
 */
package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

data class Key(
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("Key")
    var key: String? = null,
    @SerializedName("Value")
    var value: String? = null
)
