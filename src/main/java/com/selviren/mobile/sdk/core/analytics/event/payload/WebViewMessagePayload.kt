package com.selviren.mobile.sdk.core.analytics.event.payload

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.payload.Payload

/**
 * The bridge message an event is about; params are left out since they may hold session data.
 */
internal data class WebViewMessagePayload(
    val action: String?,
    val sender: String?,
    val receiver: String?,
    val messageId: String?
) : Payload {
    override val key: String = "webViewMessage"

    /**
     * The id goes out under the key messageId, the same key the bridge JSON uses.
     */
    override fun toMap(): Map<String, String?> = mapOf(
        "action" to action,
        "sender" to sender,
        "receiver" to receiver,
        "messageId" to messageId
    )

    companion object {
        // A null message gives a payload in which every field is null.
        fun create(message: WebViewMessage?) =
            WebViewMessagePayload(message?.action, message?.sender, message?.receiver, message?.id)
    }
}
