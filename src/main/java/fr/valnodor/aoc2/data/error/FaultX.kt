/*
 * Gson fault model nesting ArgumentsX; unlike Fault, it is no Exception and has no defaults.
 */
package fr.valnodor.aoc2.data.error

import com.google.gson.annotations.SerializedName

data class FaultX(
        @SerializedName("arguments")
        var arguments: ArgumentsX?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("type")
        var type: String?
)
