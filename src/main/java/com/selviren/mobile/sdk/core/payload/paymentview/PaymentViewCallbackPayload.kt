/*
 * Records which callback object a payment view call targets and flattens it into a string map
 * under the "paymentViewCallback" key. It stores the callback's runtime class name, an id derived
 * from the instance, and an optional method name.
 */
package com.selviren.mobile.sdk.core.payload.paymentview

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.util.toHashString

internal data class PaymentViewCallbackPayload(
    val callbackClassName: String?,
    val callbackInstanceId: String?,
    val method: String?
) : Payload {

    /**
     * @see Payload.toParams
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "className" to callbackClassName,
            "instanceId" to callbackInstanceId,
            "method" to method
        )
    }

    override val key: String = "paymentViewCallback"

    companion object {

        @Suppress("Unused")
        fun create(callback: KlarnaPaymentViewCallback?, method: String? = null): PaymentViewCallbackPayload {
            // Uses the runtime class, so a subclass or anonymous implementation is reported under
            // its own class name.
            val callbackClassName: String? = callback?.let { it::class.java.name }
            // With a null callback, both the class name and this id are null, and only the method
            // may be set.
            val callbackInstanceId: String? = callback?.let { it.toHashString() }
            return PaymentViewCallbackPayload(
                callbackClassName,
                callbackInstanceId,
                method
            )
        }
    }
}
