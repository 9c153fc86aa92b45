package fr.valnodor.aoc2.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Error handed back to a React Native screen through its callback, as JSON.
 */
class RnError(
    @SerializedName("statusCode") val statusCode: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("type") val type: Type
) {
    /**
     * An Int status, such as 404, is stored as its text, "404".
     */
    constructor(statusCode: Int, message: String?, type: Type) : this(statusCode.toString(), message, type)

    /**
     * NATIVE: the message can be shown as is; INTERNAL: it comes from the server.
     */
    enum class Type { NATIVE, INTERNAL }

    /**
     * SerializedName fixes the JSON keys, so renaming a property keeps the output the same.
     */
    fun toJson(): String = Gson().toJson(this)
}
