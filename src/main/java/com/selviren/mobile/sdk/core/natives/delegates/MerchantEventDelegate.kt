/*
 * Receives merchant event messages from the pages and only writes them to the debug log with their
 * sender and event body. They are passed nowhere else.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getEventBody
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.logging.logDebug

/**
 * Events the pages send for the merchant app; the app listens to none, so they are logged.
 */
internal class MerchantEventDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.MERCHANT_EVENT

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Nothing is replied, so the page gets no confirmation of the event.
        logDebug("Merchant event from ${message.sender}: ${message.params.getEventBody}")
    }
}
