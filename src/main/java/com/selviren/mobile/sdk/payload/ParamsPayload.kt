package com.selviren.mobile.sdk.payload

/**
 * The payload to be sent in the analytics and log requests.
 */
internal abstract class ParamsPayload(val params: Map<String, String>) : Payload {

    /**
     * Returns a new mutable copy, so callers can add or change entries without touching params.
     */
    override fun toMap(): MutableMap<String, String?> {
        return params.toMutableMap()
    }
}
