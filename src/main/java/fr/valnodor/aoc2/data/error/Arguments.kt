/*
 * Gson model of a fault's arguments block, held by Fault. Every field is nullable and mutable, so
 * missing JSON keys leave null.
 */
package fr.valnodor.aoc2.data.error

import com.google.gson.annotations.SerializedName

data class Arguments(
        @SerializedName("extensionPoint")
        var extensionPoint: String?,
        @SerializedName("statusCode")
        var statusCode: String?,
        @SerializedName("statusDetails")
        var statusDetails: StatusDetails?,
        @SerializedName("statusMessage")
        var statusMessage: String?
)
