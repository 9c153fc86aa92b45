/*
 * Passes the experiments a page sets to the controller's experiments manager. Nothing is replied
 * to the page.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.parseExperiments
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Keeps the experiments the pages set.
 */
internal class ExperimentsDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.SET_EXPERIMENTS

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // When the controller has no experiments manager, the safe call skips the whole
        // expression: the params are not parsed and the message is dropped.
        nativeFunctionsController.experimentsManager?.setExperiments(message.params.parseExperiments(nativeFunctionsController))
    }
}
