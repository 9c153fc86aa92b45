/*
 * Turns each component status message from the pages into an analytics event of type
 * COMPONENT_STATUS, logged for the controller's component.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Records the status the pages report for their component.
 */
internal class ComponentStatusDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.COMPONENT_STATUS

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // The message params are attached to the event as extras. Nothing is replied, so the page
        // gets no answer.
        logEvent(
            nativeFunctionsController,
            eventBuilderFor(nativeFunctionsController, EventType.COMPONENT_STATUS).withExtras(message.params)
        )
    }
}
