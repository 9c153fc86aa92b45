package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload containing the data sent when HTML data is loaded in the web view.
 */
internal data class StandaloneWebViewNavigationLoadHTMLPayload(
    val data: String?
) : Payload {
    override val key: String = "standaloneWebView"

    /**
     * Only the first 200 characters of the HTML are sent; null data maps to null.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "data" to data?.take(200),
        )
    }
}
