package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.api.postpurchase.KlarnaPostPurchaseError
import com.selviren.mobile.sdk.payload.Payload

/**
 * A [Payload] model for an error response of the post-purchase flow.
 *
 * @property action The action resulting in the current error response.
 * @property errorMessage The message for the current error.
 * @property errorStatus The status for the current error.
 * @property isPublic The public flag for this error.
 * @property isFatal The fatal flag for this error.
 */
internal data class PostPurchaseErrorResponsePayload(
    val action: String?,
    val errorMessage: String?,
    val errorStatus: String?,
    val isPublic: Boolean,
    val isFatal: Boolean
) : Payload {

    /**
     * An attribute name used to label this payload.
     */
    override val name = "postPurchase"

    /**
     * Serialized map of this object.
     */
    override fun toMap(): Map<String, String> = mutableMapOf<String, String>().apply {
        // Null action, message and status are left out of the map entirely rather than stored as
        // null, which lets the map type hold only non-null values.
        action?.let { this["action"] = it }
        errorMessage?.let { this["errorMessage"] = it }
        errorStatus?.let { this["errorStatus"] = it }
        // The two flags are non-nullable, so they are always present as "true" or "false".
        this["isPublic"] = isPublic.toString()
        this["isFatal"] = isFatal.toString()
    }

    companion object {

        /**
         * Creates an instance of [PostPurchaseErrorResponsePayload] from the provided error.
         */
        fun fromError(error: KlarnaPostPurchaseError, isPublic: Boolean): PostPurchaseErrorResponsePayload =
            PostPurchaseErrorResponsePayload(
                action = error.name,
                errorMessage = error.message,
                errorStatus = error.status,
                isPublic = isPublic,
                isFatal = error.isFatal
            )
    }
}
