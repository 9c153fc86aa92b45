/*
 * Gson maps the five string keys of a product flag object onto nullable properties, and priority
 * is kept as a String, not a number.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class CProductFlag(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("priority")
    var priority: String? = null,
    @SerializedName("styles")
    var styles: String? = null,
    @SerializedName("text1")
    var text1: String? = null,
    @SerializedName("type")
    var type: String? = null
)
