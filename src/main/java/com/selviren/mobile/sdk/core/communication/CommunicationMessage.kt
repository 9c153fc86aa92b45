package com.selviren.mobile.sdk.core.communication

/**
 * State of the queue a message is routed through.
 */
internal interface CommunicationMessage {

    fun getQueueReceiverName(): String?

    fun isQueueReady(): Boolean
}
