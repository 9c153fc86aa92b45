/*
 * Gson-mapped Klarna authorization result holding a code, a message, a numeric status and the JSON
 * "_type" field, all nullable.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName

data class KlarnaAuthorizationStatus(
    @SerializedName("code")
    var code: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("_type")
    var type: String?
)
