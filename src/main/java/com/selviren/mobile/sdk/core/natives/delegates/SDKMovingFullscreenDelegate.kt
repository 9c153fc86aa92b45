package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.constants.ResultValues
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Requests to move the page's WebView into a fullscreen dialog and back. The payment view stays
 * in place in this app: every request is answered with a failure, and the page keeps its inline
 * layout.
 */
internal class SDKMovingFullscreenDelegate(private val featureEnabled: Boolean) : NativeFunctionsDelegate {

    private val responses = mapOf(
        MessageActions.FULLSCREEN_MOVE_WEB_VIEW to MessageActions.FULLSCREEN_MOVE_WEB_VIEW_RESPONSE,
        MessageActions.FULLSCREEN_RESTORE_WEB_VIEW to MessageActions.FULLSCREEN_RESTORE_WEB_VIEW_RESPONSE,
        MessageActions.FULLSCREEN_REPLACE_WEB_VIEW to MessageActions.FULLSCREEN_REPLACE_WEB_VIEW_RESPONSE,
        MessageActions.FULLSCREEN_REPLACE_OVERLAY to MessageActions.FULLSCREEN_REPLACE_OVERLAY_RESPONSE
    )

    /**
     * When the feature is off these actions are not claimed here, so this delegate sends no
     * failure replies for them.
     */
    override fun canHandleMessage(message: WebViewMessage): Boolean = featureEnabled && message.action in responses

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // getValue cannot throw, because canHandleMessage accepts only actions that are keys of
        // responses. Every move, restore or replace is answered with FAILURE.
        nativeFunctionsController.reply(message, responses.getValue(message.action), mapOf("result" to ResultValues.FAILURE))
    }
}
