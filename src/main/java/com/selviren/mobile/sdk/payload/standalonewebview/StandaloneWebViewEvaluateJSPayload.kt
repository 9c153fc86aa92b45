package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload containing the data sent when evaluateJS is called in the web view.
 */
internal data class StandaloneWebViewEvaluateJSPayload(
    val js: String?
) : Payload {

    override val key: String = "standaloneWebView"

    /**
     * Only the first 200 characters of the script are sent; a null script maps to null.
     */
    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "js" to js?.take(200),
        )
    }
}
