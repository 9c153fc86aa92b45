/*
 * Describes a WebView under the key "webView": its current URL, an instance id from toHashString,
 * and the class name of the Activity that hosts it. fromWebView derives all three with safe calls,
 * so a null view gives three null entries.
 */
package com.selviren.mobile.sdk.payload

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.webkit.WebView
import com.selviren.mobile.sdk.util.toHashString

internal data class WebViewPayload(
    val webViewUrl: String?,
    val webViewInstanceId: String?,
    val windowClassName: String?
) : Payload {
    override val key: String = "webView"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "webViewUrl" to webViewUrl,
            "webViewInstanceId" to webViewInstanceId,
            "windowClassName" to windowClassName
        )

    companion object {
        internal fun fromWebView(view: WebView?): WebViewPayload {
            val webViewUrl = view?.url?.replace("file://", "")
            val webViewInstanceId = view?.toHashString()
            val windowClassName = view?.context?.let { viewContext ->
                // Walk up the wrapper chain until an Activity is reached
                var context: Context = viewContext
                var activity: Activity? = null
                // When a context that is not a ContextWrapper is reached before any Activity, the
                // loop ends with activity still null, so windowClassName is null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context == context.baseContext) {
                        // End the iteration due to reaching an infinite chain behaviour
                        break
                    }
                    context = context.baseContext
                }
                activity?.javaClass?.name
            }

            return WebViewPayload(webViewUrl, webViewInstanceId, windowClassName)
        }
    }
}
