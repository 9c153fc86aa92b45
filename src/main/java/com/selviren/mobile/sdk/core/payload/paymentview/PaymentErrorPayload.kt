/*
 * Describes an error raised during a payment view's operation and flattens it into a string map
 * recorded under "paymentsError". Unlike the action payload, create has no defaults, so all four
 * arguments must be passed, though any of them may be null.
 */
package com.selviren.mobile.sdk.core.payload.paymentview

import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.util.toJsonArray

/**
 * The payload for errors that could happen during a [PaymentView] instance's operation.
 * 
 */
internal data class PaymentErrorPayload(val action: Operation?,
                                        val invalidFields: List<String>?,
                                        val isFatal: Boolean?,
                                        val isPublic: Boolean?
) : Payload {

    /**
     * @see Payload.toParams
     */
    override fun toMap(): MutableMap<String, String?> {
        // The invalid field list is turned into a JSON array and then into its string form. A null
        // list, or a null result from that conversion, leaves the value null, and the key is still
        // present.
        return mutableMapOf(
            "action" to action?.name,
            "invalidFields" to invalidFields?.let { it.toJsonArray()?.toString() },
            "isFatal" to isFatal?.toString(),
            "isPublic" to isPublic?.toString()
        )
    }

    override val key: String = "paymentsError"

    companion object {
        @Suppress("Unused")
        fun create(
            action: Operation?,
            invalidFields: List<String>?,
            isFatal: Boolean?,
            isPublic: Boolean?
        ) = PaymentErrorPayload(
            action,
            invalidFields,
            isFatal,
            isPublic
        )
    }
}
