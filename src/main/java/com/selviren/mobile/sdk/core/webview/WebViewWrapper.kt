/*
 * Links one WebView to the native message system both ways. JSON the page posts to the bridge
 * interface is parsed on the main thread, tagged with this wrapper and passed to the
 * NativeFunctionsController. Names given to addReceiver become queue targets, whose messages run
 * as a script call on the page hook. The WebView is held weakly, so receivers stop being ready
 * once it is collected.
 */
package com.selviren.mobile.sdk.core.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.selviren.mobile.sdk.bridge.constants.NATIVE_BRIDGE_NAME
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.communication.MessageTarget
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.MessageQueueController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.util.evaluateScript
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * One WebView of the SDK and its side of the message bridge. The page posts to the "Native"
 * JavaScript interface; each name the page handshakes becomes a receiver of the message queue,
 * and messages for it are handed to the page's bridge hook.
 */
internal class WebViewWrapper(
    parentComponent: Component?,
    webView: WebView,
    val role: WebViewRole,
    val returnUrl: String?,
    private val queue: WeakReference<MessageQueueController>
) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    val webView: WebView? by WeakDelegate(webView)

    /**
     * Until set, incoming page messages are parsed and then dropped without notice.
     */
    var nativeFunctionsController: NativeFunctionsController? = null

    /**
     * Latest version sent in a message's bridge data; null until one arrives.
     */
    private var bridgeVersion: String? = null
    private val receivers = mutableMapOf<String, PageReceiver>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        webView.addJavascriptInterface(Bridge(), NATIVE_BRIDGE_NAME)
    }

    fun getBridgeVersion(): String? = bridgeVersion

    /**
     * The page registers [name] as a receiver; the queue hands it what waited for it.
     */
    fun addReceiver(name: String) {
        val receiver = PageReceiver(name)
        // A repeated name replaces the old receiver both here and in the queue.
        receivers[name] = receiver
        queue.get()?.addTarget(receiver)
    }

    /**
     * The page finished loading: what waits for its receivers is handed over.
     */
    fun onPageReady() {
        // Messages queued while no receiver was ready stay pending until a flush like this.
        receivers.keys.forEach { queue.get()?.flush(it) }
    }

    fun destroy() {
        // Unregistered first, so the queue keeps no target for a torn-down page.
        receivers.values.forEach { queue.get()?.removeTarget(it) }
        receivers.clear()
        webView?.removeJavascriptInterface(NATIVE_BRIDGE_NAME)
    }

    private fun receive(json: String) {
        try {
            val bridgeMessage = WebViewBridgeMessage.fromJson(json)
            bridgeMessage.bridgeData?.version?.let { bridgeVersion = it }
            val message = bridgeMessage.message ?: return
            message.wrapper = this
            nativeFunctionsController?.receiveMessage(message)
        } catch (throwable: Throwable) {
            logError("Failed to read a message of the page, exception: ${throwable.message}")
        }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun postMessage(json: String) {
            // JavaScript interface methods run on a WebView background thread, so handling moves
            // to the main looper.
            mainHandler.post { receive(json) }
        }
    }

    private inner class PageReceiver(private val name: String) : MessageTarget {
        override fun getTargetName(): String = name

        /**
         * Ready as long as the WebView has not been collected.
         */
        override fun isReady(): Boolean = webView != null

        override fun handleReceivedMessage(message: WebViewMessage) {
            // JSONObject.quote turns the JSON into a JavaScript string literal, so the hook
            // receives text such as "{\"action\":...}" to parse.
            val script = "$PAGE_HOOK.receiveMessage(${JSONObject.quote(message.toJson())});"
            // WebView calls belong on the main thread, and this may run elsewhere, such as in an
            // HTTP callback.
            mainHandler.post { webView?.evaluateScript(script) }
        }
    }

    companion object {
        /**
         * The page's bridge object that receives the native messages.
         */
        const val PAGE_HOOK = "window.__KlarnaInAppSDKMessageBridge"
    }
}
