/*
 * Keeps the wrappers of the WebViews attached to one root component and passes each the shared
 * message queue. Attaching the same WebView twice yields null, page-ready calls reach the matching
 * wrapper, and destroying unregisters every wrapper's receivers and empties the list.
 */
package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.communication.MessageQueueController
import com.selviren.mobile.sdk.util.WeakDelegate
import java.lang.ref.WeakReference

/**
 * WebView state controller of a root component: the wrapper of each WebView attached to it.
 */
internal class WebViewStateController(parentComponent: Component, private val queue: WeakReference<MessageQueueController>) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    private val wrappers = mutableListOf<WebViewWrapper>()

    /**
     * Attaches [webView] in [role]; null when it is already attached.
     */
    fun attachWebView(webView: WebView, role: WebViewRole, returnUrl: String? = null): WebViewWrapper? {
        // Compared by identity, so one instance never gets two wrappers or two bridge interfaces.
        if (wrappers.any { it.webView === webView }) return null
        return WebViewWrapper(this, webView, role, returnUrl, queue).also { wrappers.add(it) }
    }

    /**
     * A new page was loaded in [webView].
     */
    fun onPageReady(webView: WebView) {
        // A WebView that was never attached is ignored.
        wrappers.firstOrNull { it.webView === webView }?.onPageReady()
    }

    /**
     * Tears every attached WebView down.
     */
    fun destroyWebViews() {
        wrappers.forEach { it.destroy() }
        wrappers.clear()
    }
}
