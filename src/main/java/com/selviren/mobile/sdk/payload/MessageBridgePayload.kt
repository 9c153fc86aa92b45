package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.webview.BridgeData
import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage
import com.selviren.mobile.sdk.core.webview.WebViewWrapper

/**
 * Only the bridge version is reported. A null version still yields a map with the "version" key
 * present.
 */
internal data class MessageBridgePayload(val version: String?) :
    Payload {

    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "version" to version
        )
    }

    override val key: String = "messageBridge"

    companion object {
        /**
         * Function to create a MessageBridgePayload object with the bridge data
         * information from a WebView bridge message object.
         *
         * @param message The WebView bridge message to extract information.
         */
        fun fromBridgeMessage(message: WebViewBridgeMessage?): MessageBridgePayload {
            // A null message, or a message with no bridge data, gives a payload whose version is
            // null instead of throwing.
            val bridge: BridgeData? = message?.bridgeData
            return MessageBridgePayload(
                bridge?.version
            )
        }

        /**
         * Function to creates a MessageBridgePayload object with information from a WebView wrapper object.
         * @param webView the WebView wrapper to extract information.
         */
        fun fromWebViewWrapper(webView: WebViewWrapper?): MessageBridgePayload {
            // A null wrapper gives a null version, so both factories can be called with absent
            // inputs.
            return MessageBridgePayload(
                webView?.getBridgeVersion()
            )
        }
    }
}
