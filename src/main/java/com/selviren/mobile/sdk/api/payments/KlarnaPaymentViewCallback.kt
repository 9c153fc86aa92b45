package com.selviren.mobile.sdk.api.payments

/**
 * Results of the payment view's actions.
 */
interface KlarnaPaymentViewCallback {
    fun onInitialized(view: KlarnaPaymentView)

    fun onLoaded(view: KlarnaPaymentView)

    /**
     * Called with showForm as the page reports it.
     */
    fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean)

    /**
     * @param approved whether the payment was approved; authToken is set only when it was
     */
    fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?)

    fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    /**
     * Also called for errors the view finds itself, such as an invalid return url passed to
     * initialize.
     */
    fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError)
}
