package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.root.postpurchase.PostPurchaseOperation

/**
 * A [Payload] model for the post-purchase initialization request.
 *
 * @property locale The locale for initialization.
 * @property purchaseCountry The purchase country for initialization.
 * @property design The design for initialization.
 */
internal data class PostPurchaseInitializePayload(
    val locale: String,
    val purchaseCountry: String,
    val design: String?
) : Payload {

    /**
     * An attribute name used to label this payload.
     */
    override val key = "postPurchase"

    /**
     * Serialized map of this object.
     */
    override fun toMap(): Map<String, String?> = mutableMapOf<String, String?>().apply {
        // Every map from this payload names the initialize operation under the action key.
        this["action"] = PostPurchaseOperation.PostPurchaseInitialize.name
        this["locale"] = locale
        this["purchaseCountry"] = purchaseCountry
        // Design is optional but its key is still written, holding null when no design is given.
        this["design"] = design
    }

    companion object {

        /**
         * Creates an instance of [PostPurchaseInitializePayload] from the provided params.
         */
        fun create(
            locale: String,
            purchaseCountry: String,
            design: String?
        ): PostPurchaseInitializePayload =
            PostPurchaseInitializePayload(
                locale = locale,
                purchaseCountry = purchaseCountry,
                design = design
            )
    }
}
