package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload containing the data sent when a web view client method is called.
 */
internal data class StandaloneWebViewClientCalledPayload(
    val method: String,
    val url: String?,
    val error: String?,
    val extraParams: String? = null
) : Payload {

    override val key: String = "standaloneWebView"

    /**
     * All four keys are always present, even when a value is null; extraParams defaults to null.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "method" to method,
            "url" to url,
            "error" to error,
            "extraParams" to extraParams,
        )
    }
}
