/*
 * Holds the operation token, locale and redirect URI of a post-purchase render request and turns
 * them into a string map. The companion's create only passes its arguments on to the constructor.
 */
package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.root.postpurchase.PostPurchaseOperation

internal data class PostPurchaseRenderPayload(
    val operationToken: String,
    val locale: String?,
    val redirectUri: String?
) : Payload {

    override val key: String = "postPurchase"

    companion object {
        fun create(
            operationToken: String,
            locale: String?,
            redirectUri: String?
        ) = PostPurchaseRenderPayload(
            operationToken = operationToken,
            locale = locale,
            redirectUri = redirectUri
        )
    }

    override fun toMap(): Map<String, String?> {
        // The action entry comes from the operation's name, and locale and redirectUri keep their
        // keys even when they are null.
        return mutableMapOf(
            "action" to PostPurchaseOperation.PostPurchaseRenderOperation.name,
            "operationToken" to operationToken,
            "locale" to locale,
            "redirectUri" to redirectUri
        )
    }
}
