package com.selviren.mobile.sdk.core.payload.paymentview

import android.app.Activity
import android.content.ContextWrapper
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.util.toHashString
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView

/**
 * A [Payload] model describing a payment view.
 *
 * @property category The payment category supported by this payment view.
 * @property isAvailable The availability flag of this payment view.
 * @property isLoaded The loaded flag of this payment view.
 * @property deprecated Whether this payment view is a [PaymentView].
 * @property instanceId The identifier of this payment view instance.
 * @property windowClassName The class name of the [Activity] found by unwrapping this payment view's context through its [ContextWrapper] chain.
 */
internal data class PaymentViewPayload(
    val category: String?,
    val isAvailable: Boolean?,
    val isLoaded: Boolean?,
    val deprecated: Boolean?,
    val instanceId: String?,
    val windowClassName: String?
) : Payload {

    /**
     * An attribute name used to label this payload.
     */
    override val key = "paymentView"

    /**
     * Serialized map of this object.
     */
    override fun toMap(): Map<String, String?> = mutableMapOf<String, String?>().apply {
        // Null properties are stored as null values, so every key is always present in the map
        // even when its value is absent.
        this["category"] = category
        this["isAvailable"] = isAvailable?.toString()
        this["isLoaded"] = isLoaded?.toString()
        this["deprecated"] = deprecated?.toString()
        this["instanceId"] = instanceId
        this["windowClassName"] = windowClassName
    }

    companion object {

        /**
         * Creates an instance of [PaymentViewPayload] from a [PaymentViewAbstraction].
         */
        fun fromAbstraction(abstraction: PaymentViewAbstraction?): PaymentViewPayload {
            // A null abstraction gives a payload whose fields are all null except deprecated,
            // which is false.
            val category = abstraction?.category
            val isAvailable = abstraction?.isAvailable()
            val isLoaded = abstraction?.isLoaded()
            // This is false, never null, when the abstraction is null, because an is-check on null
            // yields false.
            val deprecated = abstraction != null && abstraction !is KlarnaPaymentView
            val instanceId = abstraction?.toHashString()

            // The walk stops at the first Activity, at a context that is not a ContextWrapper, or
            // at a wrapper whose base context is itself; the self-check keeps a self-wrapping
            // context from looping forever.
            var context = abstraction?.context
            var activity: Activity? = null
            if (context != null) {
                // Unwrap the context chain until an Activity is found
                while (true) {
                    if (context is ContextWrapper) {
                        // Activity extends ContextWrapper, so it can only be matched inside this
                        // branch.
                        if (context is Activity) {
                            activity = context
                            break
                        }
                        if (context == context.baseContext) {
                            break
                        }
                        context = context.baseContext
                    } else {
                        break
                    }
                }
            }
            // Null when the abstraction or its context is null, or when no Activity sits in the
            // wrapper chain.
            val windowClassName = activity?.javaClass?.name
            return PaymentViewPayload(
                category,
                isAvailable,
                isLoaded,
                deprecated,
                instanceId,
                windowClassName
            )
        }
    }
}
