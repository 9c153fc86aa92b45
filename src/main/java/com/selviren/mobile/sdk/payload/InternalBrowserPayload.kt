package com.selviren.mobile.sdk.payload

/**
 * Payload class used on messages sent to internal browser.
 */
internal data class InternalBrowserPayload(
    val type: String?,
    val closeReason: String?
) :
    Payload {

    /**
     * Both keys are always present, and a null field is kept as a null value rather than dropped
     * from the map.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "type" to type,
            "closeReason" to closeReason
        )
    }

    /**
     * The source name tags this payload as coming from the internal browser.
     */
    override val key: String = "internalBrowser"

    companion object {
        /**
         * Factory function to create an InternalBrowserPayload.
         *
         * @param type The type of the internal browser.
         * @param closeReason The reason for closing the internal browser. Default is null.
         * @return An instance of InternalBrowserPayload.
         */
        fun create(
            type: String?,
            closeReason: String? = null
        ): InternalBrowserPayload = InternalBrowserPayload(
            type,
            closeReason
        )
    }
}
