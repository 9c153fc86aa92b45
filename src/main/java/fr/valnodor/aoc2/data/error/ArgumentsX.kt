/*
 * Same JSON shape as Arguments, but statusDetails nests StatusDetailsX instead of StatusDetails.
 * FaultX holds this type.
 */
package fr.valnodor.aoc2.data.error

import com.google.gson.annotations.SerializedName

data class ArgumentsX(
        @SerializedName("extensionPoint")
        var extensionPoint: String?,
        @SerializedName("statusCode")
        var statusCode: String?,
        @SerializedName("statusDetails")
        var statusDetails: StatusDetailsX?,
        @SerializedName("statusMessage")
        var statusMessage: String?
)
