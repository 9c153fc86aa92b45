package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import com.selviren.mobile.sdk.bridge.constants.KLARNA_PAYMENTS_WRAPPER_NAME
import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.parseActionType
import com.selviren.mobile.sdk.core.communication.params.parseShowForm
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.natives.PaymentComponents
import com.selviren.mobile.sdk.payments.PaymentActionState
import com.selviren.mobile.sdk.payments.PaymentViewPresenter
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Turns the payments wrapper's results into the payment view callbacks. A result carrying
 * "errorName" is reported as an error; a fatal one makes the view unavailable.
 */
internal class PaymentsResponseDelegate(private val presenter: PaymentViewPresenter) : NativeFunctionsDelegate {

    private val callbacks = CopyOnWriteArraySet<KlarnaPaymentViewCallback>()

    fun addCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.remove(callback)
    }

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.ACTION_TO_NATIVE && message.sender == KLARNA_PAYMENTS_WRAPPER_NAME

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val params = message.params
        val action = params.parseActionType
        val view = (nativeFunctionsController.integrationComponents as? PaymentComponents)
            ?.paymentView?.get()?.paymentView() ?: return
        val approved = params["approved"]?.toBoolean() ?: false
        val authToken = params["authToken"]
        val errorName = params["errorName"]
        if (errorName != null) {
            val isFatal = params["isFatal"]?.toBoolean() ?: false
            val invalidFields = params["invalidFields"]?.let { fields ->
                JSONArray(fields).let { array -> (0 until array.length()).map { array.getString(it) } }
            }
            val error = KlarnaPaymentsSDKError(
                errorName, params["errorMessage"].orEmpty(), isFatal, params["actionType"], invalidFields, params["sessionId"]
            )
            if (isFatal) presenter.setIsAvailable(false)
            callbacks.forEach { it.onErrorOccurred(view, error) }
        } else {
            when (action) {
                Operation.Initialize -> callbacks.forEach { it.onInitialized(view) }
                Operation.Load -> {
                    view.loaded = true
                    callbacks.forEach { it.onLoaded(view) }
                }
                Operation.LoadPaymentReview -> callbacks.forEach { it.onLoadPaymentReview(view, params.parseShowForm) }
                Operation.Authorize -> callbacks.forEach {
                    it.onAuthorized(view, approved, authToken, params["finalizeRequired"]?.toBoolean())
                }
                Operation.Reauthorize -> callbacks.forEach { it.onReauthorized(view, approved, authToken) }
                Operation.Finalize -> callbacks.forEach { it.onFinalized(view, approved, authToken) }
                null -> return
            }
        }
        presenter.updateActionState(action, PaymentActionState.FINISHED)
    }
}
