/*
 * Routes bridge traffic for one component. Messages from pages arrive through receiveMessage and
 * go to the first delegate whose canHandleMessage accepts them; delegates answer through reply,
 * which addresses a new message to the sender and pushes it into the queue. The queue and state
 * controller are held weakly, so once either is collected, sends and fullscreen creation do
 * nothing.
 */
package com.selviren.mobile.sdk.core.natives

import android.app.Activity
import android.net.Uri
import com.selviren.mobile.sdk.bridge.constants.NATIVE_BRIDGE_NAME
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.MessageQueueController
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import com.selviren.mobile.sdk.core.webview.WebViewRole
import com.selviren.mobile.sdk.core.webview.WebViewStateController
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.util.WeakDelegate
import java.lang.ref.WeakReference

/**
 * Routes the messages of a root component: messages of the pages go to the first registered
 * delegate that handles their action, native messages go to the message queue.
 */
internal class NativeFunctionsController(
    private val queue: WeakReference<MessageQueueController>,
    private val webViews: WeakReference<WebViewStateController>
) : Component {

    override var parentComponent: Component? by WeakDelegate()

    /**
     * Checked in registration order; an earlier delegate claiming an action hides later ones for
     * it.
     */
    private val delegates = mutableListOf<NativeFunctionsDelegate>()

    var integrationComponents: IntegrationComponents? = null
        private set

    /**
     * Set by addPrimaryOwnedWebView; createFullscreenWebView takes its context from it.
     */
    private var primaryWebView: WebViewWrapper? = null

    fun addPrimaryOwnedWebView(wrapper: WebViewWrapper) {
        wrapper.nativeFunctionsController = this
        primaryWebView = wrapper
    }

    /**
     * The unowned WebView is not kept as primaryWebView, so it cannot supply a context for the
     * fullscreen WebView.
     */
    fun addPrimaryUnownedWebView(wrapper: WebViewWrapper) {
        wrapper.nativeFunctionsController = this
    }

    /**
     * The WebView pages open their fullscreen content in, beside the primary one.
     */
    fun createFullscreenWebView() {
        // Without an owned primary WebView, or once it is collected, nothing is created.
        val context = primaryWebView?.webView?.context ?: return
        // With no optionsController the new WebView gets a null integration.
        webViews.get()?.attachWebView(KlarnaWebView(context, optionsController?.integration), WebViewRole.FULLSCREEN)
            ?.nativeFunctionsController = this
    }

    fun registerDelegate(delegate: NativeFunctionsDelegate) {
        delegates.add(delegate)
    }

    fun registerIntegrationComponents(components: IntegrationComponents) {
        integrationComponents = components
    }

    fun sendMessage(message: WebViewMessage) {
        queue.get()?.send(message)
    }

    /**
     * Answers [request] with a message from the native side to its sender.
     */
    fun reply(request: WebViewMessage, action: String, params: Map<String, String>) {
        // The receiver is the request's sender, so the queue delivers this to the page receiver
        // registered under that name; a fresh id is used rather than the request's.
        sendMessage(WebViewMessage(action, params, NATIVE_BRIDGE_NAME, request.sender, WebViewMessage.createId()))
    }

    fun receiveMessage(message: WebViewMessage) {
        delegates.firstOrNull { it.canHandleMessage(message) }?.handleMessage(message, this)
            ?: logDebug("No delegate handles the action ${message.action} of ${message.sender}")
    }

    /**
     * false when sandboxBrowserController is null.
     */
    fun openSandboxBrowser(activity: Activity, url: String): Boolean =
        sandboxBrowserController?.openSandboxBrowser(activity, url) ?: false

    /**
     * The return url must be an absolute url with a scheme the app can be opened with.
     */
    fun validateReturnURL(returnURL: String): Throwable? =
        if (Uri.parse(returnURL).scheme.isNullOrBlank()) {
            IllegalArgumentException("Invalid returnURL: $returnURL, a scheme is required")
        } else {
            null
        }
}
