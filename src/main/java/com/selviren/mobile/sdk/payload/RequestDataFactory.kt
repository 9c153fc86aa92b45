/*
 * Records a WebView request's url, method and main-frame flag as a payload under the key
 * "request".
 */
package com.selviren.mobile.sdk.payload

import android.webkit.WebResourceRequest

/**
 * Payload of a request a WebView made.
 */
internal data class RequestData(
    val url: String?,
    val method: String?,
    val isForMainFrame: Boolean?
) : Payload {
    override val key: String = "request"

    /**
     * The flag becomes "true" or "false". When the request was null, all three values are null.
     */
    override fun toMap(): Map<String, String?> = mapOf(
        "url" to url,
        "method" to method,
        "isForMainFrame" to isForMainFrame?.toString()
    )
}

internal object RequestDataFactory {
    fun create(request: WebResourceRequest?) =
        RequestData(request?.url?.toString(), request?.method, request?.isForMainFrame)
}
