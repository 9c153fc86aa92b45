package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.constants.ResultValues
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Requests to show content in the separate fullscreen WebView. No fullscreen dialog hosts it in
 * this app: showing is answered with a failure, hiding succeeds.
 */
internal class SeparateFullscreenDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.FULLSCREEN_SHOW || message.action == MessageActions.FULLSCREEN_HIDE

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Hiding succeeds even though nothing was shown, so a page that closes fullscreen after a
        // failed show gets no second error.
        if (message.action == MessageActions.FULLSCREEN_SHOW) {
            nativeFunctionsController.reply(message, MessageActions.FULLSCREEN_SHOW_RESPONSE, mapOf("result" to ResultValues.FAILURE))
        } else {
            nativeFunctionsController.reply(message, MessageActions.FULLSCREEN_HIDE_RESPONSE, mapOf("result" to ResultValues.SUCCESS))
        }
    }
}
