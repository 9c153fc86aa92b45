package com.selviren.mobile.sdk.payments

/**
 * The state of a payment action.
 */
enum class PaymentActionState {
    IDLE,

    /**
     * The result of the action is pending.
     */
    PENDING,
    /**
     * Set when the action's result has come back, as opposed to IDLE before any call.
     */
    FINISHED
}
