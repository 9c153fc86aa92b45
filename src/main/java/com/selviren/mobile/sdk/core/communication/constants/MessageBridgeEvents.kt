/*
 * Event names for receiver changes, posted messages, reported endpoints and bridge start-up;
 * unlike action names, values start with a capital letter.
 */
package com.selviren.mobile.sdk.core.communication.constants

internal object MessageBridgeEvents {
    const val RECEIVER_ADDED = "ReceiverAdded"
    const val RECEIVER_REMOVED = "ReceiverRemoved"
    const val MESSAGE_POSTED = "MessagePosted"
    const val ENDPOINTS_REPORTED = "EndpointsReported"
    const val MESSAGE_BRIDGE_WILL_START = "MessageBridgeWillStart"
    const val MESSAGE_BRIDGE_ALREADY_RUNNING = "MessageBridgeAlreadyRunning"
}
