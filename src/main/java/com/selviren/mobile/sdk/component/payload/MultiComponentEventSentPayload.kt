package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.util.JsonUtils

/**
 * Payload for triggering eventSent event in MultiComponent.
 *
 * @param event the value of KlarnaProductEvent to be set as sent.
 */
internal data class MultiComponentEventSentPayload(val event: KlarnaProductEvent) : Payload {
    private val type: String = "component"

    /**
     * "params" is null when JsonUtils.toJsonOrNull returns null; the key is still present.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "title" to event.action,
            "params" to JsonUtils.toJsonOrNull(event.params)
        )
    }

    override fun getType(): String {
        return type
    }
}
