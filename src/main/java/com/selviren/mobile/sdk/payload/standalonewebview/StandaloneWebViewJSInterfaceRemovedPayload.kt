package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload containing the data sent when JS Interface is removed in the web view.
 */
internal data class StandaloneWebViewJSInterfaceRemovedPayload(
    val name: String?
) : Payload {

    override val key: String = "standaloneWebView"

    /**
     * The map always holds the "name" key, with a null value when no name was given.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "name" to name,
        )
    }
}
