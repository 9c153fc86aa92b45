package com.selviren.mobile.sdk.util

import com.selviren.mobile.sdk.core.payload.paymentview.ClientTokenPayload
import com.selviren.mobile.sdk.logging.logError

internal object TokenParser {

    /**
     * Decode a base64 {@param token}.
     *
     * @param token base64 encoded token
     * @return decoded token as [ClientTokenPayload] object or null if fails.
     */
    fun parseToken(token: String?): ClientTokenPayload? {
        // Null, empty and whitespace-only tokens return null without decoding.
        val encodedToken = token?.takeIf { it.isNotBlank() } ?: return null
        return catchAll {
            // A token must have exactly three dot-separated parts; only the middle one is decoded
            // as the payload.
            val splitToken = encodedToken.split(".")
            if (splitToken.size != 3) return null

            val body = splitToken[1].decodeBase64ToString() ?: return null

            try {
                JsonUtils.getGson().fromJson(body, ClientTokenPayload::class.java)
            } catch (e: Throwable) {
                // A body that is not valid payload JSON gives null instead of throwing.
                JsonUtils.logError("Failed to deserialize object from string with Gson: " + e.message)
                null
            }
        }
    }
}
