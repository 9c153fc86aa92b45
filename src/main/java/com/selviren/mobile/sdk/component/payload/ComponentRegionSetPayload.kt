package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting region of KlarnaComponent.
 *
 * @param region the value to be set of KlarnaRegion.
 */
internal data class ComponentRegionSetPayload(val region: KlarnaRegion) : Payload {

    /**
     * Same "component" type as the other setters; only the "region" key distinguishes this
     * payload.
     */
    private val type: String = "component"

    override fun toMap(): Map<String, String> {
        // Uses the enum's declared name, so renaming a KlarnaRegion constant alters this value.
        return mutableMapOf(
            "region" to region.name
        )
    }

    override fun getType(): String {
        return type
    }
}
