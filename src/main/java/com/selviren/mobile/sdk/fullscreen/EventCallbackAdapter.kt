/*
 * Adapts a hybrid SDK callback to the event-callback interface: events are dropped, and errors are
 * forwarded only when the view is a WebView and a hybrid callback exists.
 */
package com.selviren.mobile.sdk.fullscreen

import android.view.View
import android.webkit.WebView
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback

internal class EventCallbackAdapter(private val hybridCallback: KlarnaHybridSDKCallback?) :
    KlarnaEventCallback {
    override fun onEvent(view: View, eventName: String, params: Map<String, Any?>) {}

    override fun onErrorOccurred(view: View, error: KlarnaMobileSDKError) {
        val webView = view as? WebView ?: return
        hybridCallback?.onErrorOccurred(webView, error)
    }
}
