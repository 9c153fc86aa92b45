package com.selviren.mobile.sdk.api.payments

/**
 * An error the payment view reports through [KlarnaPaymentViewCallback.onErrorOccurred].
 *
 * @param action the payment action that failed, e.g. "authorize"
 * @param invalidFields the form fields the user must correct
 * @param isFatal true when the payment view cannot be used any more
 */
data class KlarnaPaymentsSDKError(
    val name: String,
    val message: String,
    val isFatal: Boolean,
    val action: String?,
    val invalidFields: List<String>?,
    val sessionId: String?
)
