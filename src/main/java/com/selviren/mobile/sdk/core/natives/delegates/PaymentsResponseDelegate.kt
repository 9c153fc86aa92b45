/*
 * Routes messages from the payments wrapper in the page to the registered payment view callbacks
 * and to the presenter. canHandleMessage picks the messages; handleMessage finds the payment view
 * through the controller's integration components and then reports either an error or a success
 * for the operation named in the params. Callbacks can be added or removed at any time, even while
 * a dispatch is running. After an error, or after a success with a known operation, the presenter
 * marks that action's state finished.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import com.selviren.mobile.sdk.bridge.constants.KLARNA_PAYMENTS_WRAPPER_NAME
import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.parseActionType
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.message.getAction
import com.selviren.mobile.sdk.message.getApproved
import com.selviren.mobile.sdk.message.getAuthorizationToken
import com.selviren.mobile.sdk.message.getError
import com.selviren.mobile.sdk.message.getFinalizeRequired
import com.selviren.mobile.sdk.message.getInvalidFields
import com.selviren.mobile.sdk.message.getMessage
import com.selviren.mobile.sdk.message.getShowForm
import com.selviren.mobile.sdk.message.isFatal
import com.selviren.mobile.sdk.message.isPublic
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.natives.PaymentComponents
import com.selviren.mobile.sdk.payments.PaymentActionState
import com.selviren.mobile.sdk.payments.PaymentViewPresenter
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Turns the payments wrapper's results into the payment view callbacks. A result carrying an
 * "error" is reported to the callbacks when public; a fatal one makes the view unavailable.
 */
internal class PaymentsResponseDelegate(private val presenter: PaymentViewPresenter) : NativeFunctionsDelegate {

    /**
     * A copy-on-write set keeps a callback only once, however often it is added. forEach walks a
     * snapshot, so adding or removing a callback during a dispatch does not disturb the dispatch
     * already running.
     */
    private val callbacks = CopyOnWriteArraySet<KlarnaPaymentViewCallback>()

    fun addCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.remove(callback)
    }

    /**
     * Accepts only messages sent to native whose sender is the payments wrapper.
     */
    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.ACTION_TO_NATIVE && message.sender == KLARNA_PAYMENTS_WRAPPER_NAME

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val params = message.params
        val action = params.parseActionType
        // If the integration components are not payment components, or no payment view can be
        // reached, the message is dropped with no callback and no change to the action state.
        val view = (nativeFunctionsController.integrationComponents as? PaymentComponents)
            ?.paymentView?.get()?.paymentView() ?: return
        // A missing approved flag counts as not approved for authorize, reauthorize and finalize.
        val approved = params.getApproved() ?: false
        val authToken = params.getAuthorizationToken()
        val errorName = params.getError()
        // An error name wins over the operation, so no success callback runs for a message that
        // carries one.
        if (errorName != null) {
            // A fatal error disables the view whether or not it is public.
            if (params.isFatal()) presenter.setIsAvailable(false)
            if (params.isPublic()) {
                // A missing message becomes empty text, and the session id is read straight from
                // the params.
                val error = KlarnaPaymentsSDKError(
                    errorName, params.getMessage().orEmpty(), params.isFatal(), params.getAction(),
                    params.getInvalidFields(), params["sessionId"]
                )
                callbacks.forEach { it.onErrorOccurred(view, error) }
            } else {
                // A non-public error reaches only the log and never the callbacks.
                logError("Payments error $errorName: ${params.getMessage()}")
            }
        } else {
            when (action) {
                Operation.Initialize -> callbacks.forEach { it.onInitialized(view) }
                Operation.Load -> {
                    // The flag is set before notifying, so callbacks already see the view as
                    // loaded.
                    view.loaded = true
                    callbacks.forEach { it.onLoaded(view) }
                }
                // A missing showForm value counts as false.
                Operation.LoadPaymentReview -> callbacks.forEach { it.onLoadPaymentReview(view, params.getShowForm() ?: false) }
                Operation.Authorize -> callbacks.forEach {
                    it.onAuthorized(view, approved, authToken, params.getFinalizeRequired())
                }
                Operation.Reauthorize -> callbacks.forEach { it.onReauthorized(view, approved, authToken) }
                Operation.Finalize -> callbacks.forEach { it.onFinalized(view, approved, authToken) }
                // An unknown operation with no error returns without touching any action state.
                null -> return
            }
        }
        // Reached after every error and after every known operation. For an error, the action
        // passed here may be null.
        presenter.updateActionState(action, PaymentActionState.FINISHED)
    }
}
