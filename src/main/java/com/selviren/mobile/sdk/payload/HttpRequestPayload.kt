/*
 * Carries the five parts of an http request, each as a string, as a payload keyed "httpRequest".
 * fromParams picks them from an incoming map by name, and toMap writes back only the non-null
 * ones, so a request given just url and method yields a two-entry map.
 */
package com.selviren.mobile.sdk.payload

/**
 * Payload object for native http request
 */
internal class HttpRequestPayload(
    val url: String?,
    val method: String?,
    val followRedirects: String?,
    val headers: String?,
    val timeout: String?
) : Payload {
    override val key: String
        get() = "httpRequest"

    override fun toMap(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            // Absent values are skipped instead of being stored as null, which keeps the map's
            // values non-nullable.
            url?.let { this["url"] = it }
            method?.let { this["method"] = it }
            followRedirects?.let { this["followRedirects"] = it }
            headers?.let { this["headers"] = it }
            timeout?.let { this["timeout"] = it }
        }

    companion object {
        /**
         * Build this object from the received [params]
         */
        fun fromParams(
            params: Map<String, String>
        ): HttpRequestPayload =
            HttpRequestPayload(
                url = params["url"],
                method = params["method"],
                followRedirects = params["followRedirects"],
                headers = params["headers"],
                timeout = params["timeout"]
            )
    }
}
