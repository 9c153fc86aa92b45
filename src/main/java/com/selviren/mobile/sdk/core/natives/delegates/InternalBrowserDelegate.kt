package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getUrl
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Shows a url of the pages in a browser above the app; the app has no in-app browser of the
 * SDK, so the device browser is used and nothing is left to hide.
 */
internal class InternalBrowserDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.SHOW_INTERNAL_BROWSER || message.action == MessageActions.HIDE_INTERNAL_BROWSER

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Hiding always reports success, since nothing was opened inside the app that could be
        // closed.
        if (message.action == MessageActions.HIDE_INTERNAL_BROWSER) {
            nativeFunctionsController.reply(message, MessageActions.HIDE_INTERNAL_BROWSER_RESPONSE, mapOf("success" to "true"))
            return
        }
        val url = message.params.getUrl
        val context = message.wrapper?.webView?.context
        // A missing url, context or sandbox browser controller gives "success" set to "false", as
        // in the external browser.
        val opened = url != null && context != null &&
            nativeFunctionsController.sandboxBrowserController?.openCustomTabs(context, url) == true
        nativeFunctionsController.reply(message, MessageActions.SHOW_INTERNAL_BROWSER_RESPONSE, mapOf("success" to opened.toString()))
    }
}
