/*
 * Gson model of an HTTP error body that wraps one nested error object. A Fault secondary
 * constructor reads its message and key.
 */
package fr.valnodor.aoc2.data.error

import com.google.gson.annotations.SerializedName

data class EligibleStoreHttpError(
    @SerializedName("error")
    val error: Error?
) {
    /**
     * Unlike code and key, status is parsed as a number.
     */
    data class Error(
        @SerializedName("code")
        val code: String?,
        @SerializedName("key")
        val key: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("status")
        val status: Int?
    )
}
