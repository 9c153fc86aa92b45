/*
 * Identifies a WebViewWrapper under the key "webViewWrapper" by the string toHashString returns
 * for it. The map entry is named "instanceId" rather than after the property, and a null wrapper
 * gives a null value.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import com.selviren.mobile.sdk.util.toHashString

internal class WebViewWrapperPayload(
    val wrapperInstanceId: String?
) : Payload {
    override val key: String = "webViewWrapper"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "instanceId" to wrapperInstanceId
        )

    companion object {
        internal fun fromWebViewWrapper(webViewWrapper: WebViewWrapper?): WebViewWrapperPayload =
            WebViewWrapperPayload(webViewWrapper?.toHashString())
    }
}
