/*
 * Public string constants for the payment categories, plus deprecated functions with empty bodies
 * that point callers, through ReplaceWith, to the newer category constants.
 */
package com.selviren.mobile.sdk.root

import kotlin.ReplaceWith

/**
 * Contains the supported payment categories.
 */
public object PaymentCategory {
    /**
     * Pay Now category.
     */
    public const val PAY_NOW: String = "pay_now"

    /**
     * Pay Later category.
     */
    public const val PAY_LATER: String = "pay_later"

    /**
     * Pay Over Time category.
     */
    public const val PAY_OVER_TIME: String = "pay_over_time"

    /**
     * Pay In Parts category.
     */
    public const val PAY_IN_PARTS: String = "pay_in_parts"

    /**
     * Has no body, so calling it has no effect. The ReplaceWith target gives the replacement
     * value.
     */
    @Deprecated(
        "Replaced by com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory",
        ReplaceWith("com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory.PAY_IN_PARTS")
    )
    @JvmStatic
    public fun a() {
    }

    /**
     * The IDE replacement swaps a call for the PAY_LATER constant; the call itself does nothing.
     */
    @Deprecated(
        "Replaced by com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory",
        ReplaceWith("com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory.PAY_LATER")
    )
    @JvmStatic
    public fun b() {
    }

    /**
     * The IDE replacement swaps a call for the PAY_NOW constant; the call itself does nothing.
     */
    @Deprecated(
        "Replaced by com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory",
        ReplaceWith("com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory.PAY_NOW")
    )
    @JvmStatic
    public fun c() {
    }

    /**
     * The suggested replacement is SLICE_IT, not a constant named after pay_in_parts.
     */
    @Deprecated(
        "Replaced by com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory",
        ReplaceWith("com.selviren.mobile.sdk.api.payments.KlarnaPaymentCategory.SLICE_IT")
    )
    /**
     * Also callable as a static method from Java.
     */
    @JvmStatic
    public fun d() {
    }
}
