/*
 * Extends Exception while also serving as a Gson model of a server fault, so a parsed error body
 * can be thrown directly.
 */
package fr.valnodor.aoc2.data.error

import com.google.gson.annotations.SerializedName

data class Fault(
        @SerializedName("arguments")
        var arguments: Arguments? = null,
        @SerializedName("message")
        var httpMessage: String? = null,
        @SerializedName("type")
        var type: String? = null
) : Exception() {
    /**
     * Builds a fault with no message.
     */
    constructor(argument: Arguments?, type: String?) : this(argument, null, type)
    /**
     * Copies the error's message into httpMessage and its key into type. A null error gives
     * all-null fields.
     */
    constructor(eligibleStoreHttpError: EligibleStoreHttpError?) : this(null, eligibleStoreHttpError?.error?.message, eligibleStoreHttpError?.error?.key)
}
