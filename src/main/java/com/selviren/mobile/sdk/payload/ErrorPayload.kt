/*
 * Carries an error's name and message, either of which may be null, as the two entries of a
 * payload keyed "error".
 */
package com.selviren.mobile.sdk.payload

internal data class ErrorPayload(
    val name: String?,
    val message: String?
) : Payload {
    override val key: String = "error"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "name" to name,
            "message" to message
        )

    companion object {
        internal fun create(name: String?, message: String?): ErrorPayload =
            ErrorPayload(name, message)
    }
}
