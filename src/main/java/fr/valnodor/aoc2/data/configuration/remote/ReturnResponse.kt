/*
 * Gson-mapped Code and Label pair of the response, both kept as nullable strings.
 */
package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

data class ReturnResponse(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Label")
    var label: String? = null
)
