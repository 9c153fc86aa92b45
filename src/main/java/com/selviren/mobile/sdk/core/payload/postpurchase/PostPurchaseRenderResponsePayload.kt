/*
 * Wraps a possibly null post-purchase render result, exposes it through getRenderResult and
 * reports its value as the single renderOperationResult entry of toMap.
 */
package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.api.postpurchase.KlarnaPostPurchaseRenderResult
import com.selviren.mobile.sdk.payload.Payload

internal data class PostPurchaseRenderResponsePayload(
    private val renderResult: KlarnaPostPurchaseRenderResult?
) :
    Payload {
    override val operation: String = "postPurchase"

    fun getRenderResult() = renderResult

    companion object {
        fun create(
            renderResult: KlarnaPostPurchaseRenderResult?
        ) = PostPurchaseRenderResponsePayload(
            renderResult
        )
    }

    override fun toMap(): Map<String, String?> {
        // A null result still produces the key, with a null value.
        return mutableMapOf("renderOperationResult" to renderResult?.value)
    }
}
