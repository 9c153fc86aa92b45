package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting resourceEndpoint of KlarnaComponent.
 *
 * @param resourceEndpoint the value to be set of KlarnaResourceEndpoint.
 */
internal data class ComponentResourceEndpointSetPayload(val resourceEndpoint: KlarnaResourceEndpoint) : Payload {

    /**
     * Same "component" type as the other setters; only the "resourceEndpoint" key tells them
     * apart.
     */
    private val type: String = "component"

    override fun toMap(): Map<String, String> {
        // Uses the constant's name rather than any endpoint address, so renaming a
        // KlarnaResourceEndpoint constant changes this value.
        return mutableMapOf(
            "resourceEndpoint" to resourceEndpoint.name
        )
    }

    override fun getType(): String {
        return type
    }
}
