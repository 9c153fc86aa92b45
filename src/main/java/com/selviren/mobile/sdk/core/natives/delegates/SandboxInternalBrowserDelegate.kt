/*
 * Handles a page's request to open a url in the sandboxed browser and answers with whether it
 * opened. The activity is the context of the WebView the message came from.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import android.app.Activity
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getUrl
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Opens a url of the pages in the sandboxed browser, from the activity showing the WebView.
 */
internal class SandboxInternalBrowserDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.SHOW_SANDBOXED_INTERNAL_BROWSER

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val url = message.params.getUrl
        // If the WebView's context is not an Activity, the reply is a failure.
        val activity = message.wrapper?.webView?.context as? Activity
        // The && chain calls the controller only when both the url and the activity exist; any
        // missing piece replies success=false.
        val opened = url != null && activity != null && nativeFunctionsController.openSandboxBrowser(activity, url)
        nativeFunctionsController.reply(
            message, MessageActions.SHOW_SANDBOXED_INTERNAL_BROWSER_RESPONSE, mapOf("success" to opened.toString())
        )
    }
}
