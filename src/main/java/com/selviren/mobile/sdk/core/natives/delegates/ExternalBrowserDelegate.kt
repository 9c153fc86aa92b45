/*
 * Opens a url the page asks for through the sandbox browser controller, using the context of the
 * message's WebView. It always replies with whether the url was opened.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getUrl
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Opens a url of the pages in the device browser.
 */
internal class ExternalBrowserDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.OPEN_EXTERNAL_BROWSER

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val url = message.params.getUrl
        val context = message.wrapper?.webView?.context
        // Short-circuits to false when the url is missing, the WebView context is missing or there
        // is no browser controller. The reply then carries success "false".
        val opened = url != null && context != null &&
            nativeFunctionsController.sandboxBrowserController?.openCustomTabs(context, url) == true
        nativeFunctionsController.reply(message, MessageActions.OPEN_EXTERNAL_BROWSER_RESPONSE, mapOf("success" to opened.toString()))
    }
}
