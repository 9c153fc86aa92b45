package com.selviren.mobile.sdk.payload

internal data class SandboxInternalBrowserPayload(val url: String?) : Payload {

    override val type: String = "sandboxedInternalBrowser"

    /**
     * A fresh map is built on every read, so callers may mutate it freely; a null url is kept as a
     * null value.
     */
    override val params: MutableMap<String, String?>
        get() = mutableMapOf("url" to url)

    companion object {

        fun create(
            url: String?
        ): SandboxInternalBrowserPayload {
            return SandboxInternalBrowserPayload(url)
        }
    }
}
