/*
 * Reports a user script added to the standalone web view as a map of its source, cut to 200
 * characters, and the name of its injection time.
 */
package com.selviren.mobile.sdk.payload.standalonewebview

import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScript
import com.selviren.mobile.sdk.payload.Payload

internal data class StandaloneWebViewUserScriptAddedPayload(
    val userScript: KlarnaUserScript
) : Payload {

    override val operation: String = "standaloneWebView"

    override fun toMap(): Map<String, String?> {
        // take(200) returns the whole source when it is shorter than 200 characters.
        return mutableMapOf(
            "js" to userScript.source.take(200),
            "injectionTime" to userScript.injectionTime.name,
        )
    }
}
