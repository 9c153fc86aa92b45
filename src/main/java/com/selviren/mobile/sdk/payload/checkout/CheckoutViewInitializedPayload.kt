/*
 * Carries a checkout view's return URL, resource endpoint and instance ID under key "checkout";
 * each toMap call builds a new map keyed "returnUrl", "resourceEndpoint" (the endpoint's name) and
 * "instanceId".
 */
package com.selviren.mobile.sdk.payload.checkout

import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.payload.Payload

internal data class CheckoutViewInitializedPayload(
    val returnURL: String?,
    val resourceEndpoint: KlarnaResourceEndpoint,
    val viewInstanceID: String?,
) : Payload {

    override val key: String = "checkout"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "returnUrl" to returnURL,
            "resourceEndpoint" to resourceEndpoint.name,
            "instanceId" to viewInstanceID
        )
}
