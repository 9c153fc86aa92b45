package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.communication.CommunicationMessage

internal data class MessageQueueControllerPayload(
    val queueReceiverName: String?,
    val queueIsReady: Boolean?,
    val missingQueueName: String?
) : Payload {

    /**
     * The Boolean becomes "true" or "false", and it stays null when the ready state is unknown.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "queueReceiverName" to queueReceiverName,
            "queueIsReady" to queueIsReady?.toString(),
            "missingQueueName" to missingQueueName
        )
    }

    override val key: String = "messageQueueController"

    companion object {
        /**
         * Function to create a MessageQueueControllerPayload object with
         * information from a CommunicationMessage object
         *
         * @param message The CommunicationMessage to extract information.
         * @return MessageQueueControllerPayload object with the extracted information.
         */
        fun fromCommunicationMessage(message: CommunicationMessage?): MessageQueueControllerPayload {
            // A null message leaves the receiver name and ready flag both null.
            val queueReceiverName = message?.getQueueReceiverName()
            val queueIsReady = message?.isQueueReady()
            // This factory never fills missingQueueName. Its key is always present with a null
            // value.
            val missingQueueName = null

            return MessageQueueControllerPayload(
                queueReceiverName,
                queueIsReady,
                missingQueueName
            )
        }
    }
}
