/*
 * Carries one bridge message and converts it to and from the JSON the pages exchange, with the id
 * under the key messageId. createId supplies fresh ids for natively created messages and for
 * parsed ones without an id.
 */
package com.selviren.mobile.sdk.core.communication

import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import com.selviren.mobile.sdk.util.IdGenerator
import org.json.JSONObject

/**
 * A message between native components and the pages in the SDK's WebViews. Params are strings.
 */
internal data class WebViewMessage(
    val action: String,
    val params: Map<String, String>,
    val sender: String,
    val receiver: String,
    val id: String
) {
    /**
     * The WebView the message came from; null for messages created natively.
     */
    var wrapper: WebViewWrapper? = null

    /**
     * params become a nested JSON object of strings; wrapper is not written.
     */
    fun toJson(): String = JSONObject()
        .put("action", action)
        .put("sender", sender)
        .put("receiver", receiver)
        .put("messageId", id)
        .put("params", JSONObject(params))
        .toString()

    companion object {
        fun createId(): String = IdGenerator.randomUuid().toString()

        /**
         * Reads the JSON written by [toJson]; missing fields are empty.
         */
        fun fromJson(json: String): WebViewMessage {
            // Malformed JSON throws JSONException here.
            val message = JSONObject(json)
            val params = message.optJSONObject("params")
            // A missing params object gives an empty map, and optString turns non-string values
            // into their string form, e.g. 5 becomes "5".
            return WebViewMessage(
                action = message.optString("action"),
                params = params?.keys()?.asSequence()?.associateWith { params.optString(it) } ?: emptyMap(),
                sender = message.optString("sender"),
                receiver = message.optString("receiver"),
                id = message.optString("messageId", createId())
            )
        }
    }
}
