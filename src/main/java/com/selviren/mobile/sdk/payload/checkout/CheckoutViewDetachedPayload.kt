package com.selviren.mobile.sdk.payload.checkout

import com.selviren.mobile.sdk.payload.Payload

internal data class CheckoutViewDetachedPayload(
    val viewInstanceID: String?
) : Payload {

    override val key: String = "checkout"

    /**
     * A new map per call; the key is "instanceId", not the property name.
     */
    override fun toMap(): Map<String, String?> =
        mutableMapOf("instanceId" to viewInstanceID)
}
