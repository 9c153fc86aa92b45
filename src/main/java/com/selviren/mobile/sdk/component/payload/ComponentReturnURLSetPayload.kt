package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting returnURL of KlarnaComponent.
 *
 * @param returnURL the value to be set of returnURL.
 */
internal data class ComponentReturnURLSetPayload(val returnURL: String) : Payload {

    private val type: String = "component"

    /**
     * The key is spelled "returnUrl", unlike the property name returnURL; the string is passed
     * through unchanged, even if empty.
     */
    override fun toMap(): Map<String, String> {
        return mutableMapOf(
            "returnUrl" to returnURL
        )
    }

    override fun getType(): String {
        return type
    }
}
