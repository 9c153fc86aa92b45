/*
 * Wraps a single external app URL as a payload keyed "externalApp"; toMap yields a one-entry map
 * whose value stays null when no URL was given.
 */
package com.selviren.mobile.sdk.payload

/**
 * Payload object for an external app URL
 */
internal data class ExternalAppPayload(
    val url: String?
) : Payload {
    override val key: String
        get() = "externalApp"

    override fun toMap(): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            this["url"] = url
        }

    companion object {
        fun create(url: String?): ExternalAppPayload =
            ExternalAppPayload(url = url)
    }
}
