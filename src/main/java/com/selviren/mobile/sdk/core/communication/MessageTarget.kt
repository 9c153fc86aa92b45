package com.selviren.mobile.sdk.core.communication

/**
 * A receiver of the message queue: a page in a WebView, registered under the names it handshook.
 */
internal interface MessageTarget {

    /**
     * The queue keys targets by this name. A later target with the same name replaces the earlier
     * one.
     */
    fun getTargetName(): String

    /**
     * Messages wait in the queue until their target is ready.
     */
    fun isReady(): Boolean

    fun handleReceivedMessage(message: WebViewMessage)
}
