package com.selviren.mobile.sdk.payload.checkout

import com.selviren.mobile.sdk.payload.Payload

internal data class CheckoutViewAttachedPayload(
    val viewInstanceID: String?
) : Payload {

    override val type: String = "checkout"

    /**
     * A new map per read; the key is "instanceId", not the property name.
     */
    override val params: MutableMap<String, String?>
        get() = mutableMapOf("instanceId" to viewInstanceID)
}
