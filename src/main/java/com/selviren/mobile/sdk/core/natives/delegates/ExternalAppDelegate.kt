/*
 * Answers two page actions about external apps: a test reports whether the url resolves to an app,
 * an open launches it, both through IntentLauncher with the context of the message's WebView.
 * Either way the page gets a reply whose success param is "true" or "false".
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getUrl
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.util.AvailabilityStatus
import com.selviren.mobile.sdk.util.IntentLauncher

/**
 * Tests whether an app can open a url (e.g. a bank app) and opens it there.
 */
internal class ExternalAppDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.OPEN_EXTERNAL_APP || message.action == MessageActions.TEST_EXTERNAL_APP

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // A null url or context makes the result false without calling IntentLauncher, but a reply
        // is still sent.
        val url = message.params.getUrl
        val webView = message.wrapper?.webView
        val context = webView?.context
        if (message.action == MessageActions.TEST_EXTERNAL_APP) {
            // Any status other than AVAILABLE gives false.
            val available = url != null && context != null &&
                IntentLauncher.resolveUrl(nativeFunctionsController, context, url, null, "testExternalAppUriSyntaxError") == AvailabilityStatus.AVAILABLE
            nativeFunctionsController.reply(message, MessageActions.TEST_EXTERNAL_APP_RESPONSE, mapOf("success" to available.toString()))
        } else {
            // The Boolean that openUrl returns becomes the success value.
            val opened = url != null && context != null && IntentLauncher.openUrl(
                nativeFunctionsController, context, url, null, webView, "externalAppNotFound", "externalAppUriSyntaxError"
            )
            nativeFunctionsController.reply(message, MessageActions.OPEN_EXTERNAL_APP_RESPONSE, mapOf("success" to opened.toString()))
        }
    }
}
