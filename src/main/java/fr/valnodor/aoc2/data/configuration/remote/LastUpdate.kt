/*
 * Gson binds the lowercase "date" property, which is kept as an unparsed string.
 */
package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

data class LastUpdate(
    @SerializedName("date")
    var date: String? = null
)
