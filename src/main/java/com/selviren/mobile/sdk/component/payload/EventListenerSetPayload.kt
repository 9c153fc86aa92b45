package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting name of EventListener.
 *
 * @param name the value to be set for EventListener name.
 */
internal data class EventListenerSetPayload(val name: String?) : Payload {

    /**
     * Unlike the component setters, this payload uses the "eventListener" type.
     */
    private val type: String = "eventListener"

    /**
     * A null name is kept as a null value under "name", not dropped from the map.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "name" to name
        )
    }

    override fun getType(): String {
        return type
    }
}
