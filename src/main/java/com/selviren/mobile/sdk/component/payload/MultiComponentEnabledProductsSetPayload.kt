package com.selviren.mobile.sdk.component.payload

import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.payload.Payload

/**
 * Payload for setting enabled products in MultiComponent.
 *
 * @param products the value to be set of Collection<KlarnaProduct>.
 */
internal data class MultiComponentEnabledProductsSetPayload(val products: Collection<KlarnaProduct>) : Payload {

    private val type: String = "component"

    /**
     * An empty collection gives an empty string, not a missing key.
     */
    override fun toMap(): Map<String, String> {
        return mutableMapOf(
            "products" to products.joinToString(",", transform = { it.value })
        )
    }

    override fun getType(): String {
        return type
    }
}
