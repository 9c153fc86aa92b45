package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting environment of KlarnaComponent.
 *
 * @param environment the value to be set of KlarnaEnvironment.
 */
internal data class ComponentEnvironmentSetPayload(val environment: KlarnaEnvironment) : Payload {

    /**
     * Shares the "component" type with the other component setters, so the map key alone tells
     * which property is being set.
     */
    private val type: String = "component"

    override fun toMap(): Map<String, String> {
        // Sends the enum constant's name, so renaming a KlarnaEnvironment constant changes the
        // value sent.
        return mutableMapOf(
            "environment" to environment.name
        )
    }

    override fun getType(): String {
        return type
    }
}
