/*
 * Carries an http response's status, headers and message, all as strings, as a payload keyed
 * "httpResponse". fromParams reads the three values by name, and toMap puts back only those
 * present, so keys missing from the input map are also missing from the output.
 */
package com.selviren.mobile.sdk.payload

/**
 * Payload object for native http response
 */
internal class HttpResponsePayload(
    val status: String?,
    val headers: String?,
    val message: String?
) : Payload {
    override val key: String
        get() = "httpResponse"

    override fun toMap(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            status?.let { this["status"] = it }
            headers?.let { this["headers"] = it }
            message?.let { this["message"] = it }
        }

    companion object {
        /**
         * Build this object from the received [params]
         */
        fun fromParams(
            params: Map<String, String>
        ): HttpResponsePayload =
            HttpResponsePayload(
                status = params["status"],
                headers = params["headers"],
                message = params["message"]
            )
    }
}
