package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload containing the data sent when a URL is loaded in the web view.
 */
internal data class StandaloneWebViewNavigationLoadURLPayload(
    val url: String?,
    val method: HttpMethod
) : Payload {

    override val key: String = "standaloneWebView"

    /**
     * The type is fixed to "remote" for URL loads, and the method is sent as its enum name, such
     * as "GET".
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "type" to "remote",
            "url" to url,
            "method" to method.name
        )
    }
}
