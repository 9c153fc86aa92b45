/*
 * Wraps an optional URL as a payload under key "sandboxedInternalBrowser"; each toMap call returns
 * a new map whose "url" entry may be null.
 */
package com.selviren.mobile.sdk.payload

internal data class SandboxInternalBrowserPayload(val url: String?) : Payload {

    override val key: String = "sandboxedInternalBrowser"

    override fun toMap(): Map<String, String?> = mutableMapOf("url" to url)

    companion object {

        fun create(
            url: String?
        ): SandboxInternalBrowserPayload {
            return SandboxInternalBrowserPayload(url)
        }
    }
}
