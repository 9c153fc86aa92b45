package com.selviren.mobile.sdk.core.natives

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * Handles the messages of some actions the pages send to the native side.
 */
internal interface NativeFunctionsDelegate {

    /**
     * Asked in registration order. The first delegate that answers true gets the message.
     */
    fun canHandleMessage(message: WebViewMessage): Boolean

    fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController)
}
