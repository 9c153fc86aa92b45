/*
 * Parses the JSON envelope that a page posts to the native bridge into plain data: the action and
 * receiver, an optional bridge description with its version and two endpoints, and the inner
 * message. The inner message is parsed by WebViewMessage.fromJson. A nested object that is absent
 * becomes null. Text that is not a JSON object makes fromJson throw.
 */
package com.selviren.mobile.sdk.core.webview

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import org.json.JSONObject

/**
 * What a page posts to the native bridge: the message and the page's bridge description.
 */
internal data class WebViewBridgeMessage(
    val action: String?,
    val receiverName: String?,
    val bridgeData: BridgeData?,
    val message: WebViewMessage?
) {
    companion object {
        fun fromJson(json: String): WebViewBridgeMessage {
            // Throws JSONException when json is not a JSON object.
            val envelope = JSONObject(json)
            // For an absent key optString returns empty text, not null, so action and receiverName
            // are never null here. The inner message object is turned back into a string because
            // WebViewMessage.fromJson takes a string.
            return WebViewBridgeMessage(
                action = envelope.optString("action"),
                receiverName = envelope.optString("receiverName"),
                bridgeData = envelope.optJSONObject("bridgeData")?.let { BridgeData.fromJson(it) },
                message = envelope.optJSONObject("message")?.let { WebViewMessage.fromJson(it.toString()) }
            )
        }
    }
}

/**
 * Version of the page's message bridge and the endpoints it reports to.
 */
internal data class BridgeData(val version: String?, val endpoints: BridgeEndpoints?) {
    companion object {
        fun fromJson(json: JSONObject): BridgeData {
            val endpoints = json.optJSONObject("endpoints")
            return BridgeData(
                version = json.optString("version"),
                endpoints = endpoints?.let {
                    // Both endpoints are read even if one is absent, and each absent one becomes
                    // null.
                    BridgeEndpoints(
                        BridgeEndpoint.fromJson(it.optJSONObject("analyticEndpoint")),
                        BridgeEndpoint.fromJson(it.optJSONObject("deviceInfo"))
                    )
                }
            )
        }
    }
}

internal data class BridgeEndpoints(val analyticEndpoint: BridgeEndpoint?, val deviceInfo: BridgeEndpoint?)

internal data class BridgeEndpoint(val staging: String?, val production: String?) {
    companion object {
        /**
         * A null object gives null. A present one keeps empty text for a missing staging or
         * production value.
         */
        fun fromJson(json: JSONObject?): BridgeEndpoint? =
            json?.let { BridgeEndpoint(it.optString("staging"), it.optString("production")) }
    }
}
