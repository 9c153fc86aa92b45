package com.selviren.mobile.sdk.payload

/**
 * Payload class used on analytics & log requests related to the custom return url.
 */
internal data class ReturnUrlPayload(
    val url: String?
) :
    Payload {

    /**
     * The url is sent as given, and a null url keeps the "url" key with a null value.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "url" to url
        )
    }

    override val key: String = "returnUrl"

    companion object {
        fun create(url: String?): ReturnUrlPayload {
            return ReturnUrlPayload(
                url
            )
        }
    }
}
