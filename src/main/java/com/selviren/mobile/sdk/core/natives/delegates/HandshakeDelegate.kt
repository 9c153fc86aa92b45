/*
 * Handles a page's handshake: the sender name becomes a receiver on the originating wrapper, which
 * lets the queue flush messages waiting for it, then the reply carries the SDK version,
 * integration name and, when known, device id and return URL.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * A page introduces itself: its name becomes a receiver of its WebView, and it gets the native
 * side's description in reply.
 */
internal class HandshakeDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.HANDSHAKE

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Natively created messages carry no wrapper and get no reply.
        val wrapper = message.wrapper ?: return
        // Registered before replying, so the reply addressed to this sender already has a target.
        wrapper.addReceiver(message.sender)
        nativeFunctionsController.reply(
            message,
            MessageActions.HANDSHAKE_RESPONSE,
            listOfNotNull(
                "nativeVersion" to DeviceInfo.getSdkVersion(),
                "integration" to nativeFunctionsController.optionsController?.integration?.getName().toString(),
                SdkRootComponent.getDeviceId()?.let { "deviceId" to it },
                wrapper.returnUrl?.let { "returnUrl" to it }
            ).toMap()
        )
    }
}
