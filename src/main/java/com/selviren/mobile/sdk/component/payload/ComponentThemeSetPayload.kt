package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting theme of KlarnaComponent.
 *
 * @param theme the value to be set of KlarnaTheme.
 */
internal data class ComponentThemeSetPayload(val theme: KlarnaTheme) : Payload {

    /**
     * Same "component" type as the other setters; only the "theme" key marks this payload.
     */
    private val type: String = "component"

    override fun toMap(): Map<String, String> {
        // Uses the enum name, so renaming a KlarnaTheme constant changes the value sent.
        return mutableMapOf(
            "theme" to theme.name
        )
    }

    override fun getType(): String {
        return type
    }
}
