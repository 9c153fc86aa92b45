/*
 * Turns a web view message into the "message" payload: fromMessage() takes the message's action
 * and payload map, and toMap() flattens that map into prefixed keys.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * Payload class used on analytics & log requests originating from a message.
 */
internal data class MessagePayload(
    val action: String?,
    val payload: Map<String, String>?
) : Payload {
    override fun toMap(): MutableMap<String, String?> {
        val map = mutableMapOf<String, String?>(
            "action" to action
        )
        // Each entry becomes its own "payload_<key>" pair, so {"id":"7"} gives payload_id=7. A
        // null or empty map gives one null "payload" entry instead.
        if (!payload.isNullOrEmpty()) {
            payload.forEach { entry ->
                map["payload_${entry.key}"] = entry.value
            }
        } else {
            map["payload"] = null
        }
        return map
    }

    override val key: String = "message"

    companion object {
        fun fromMessage(message: WebViewMessage?): MessagePayload {
            return message?.let {
                return MessagePayload(message.component1(), message.component2())
            } ?: MessagePayload(null, null)
        }
    }
}
