package com.selviren.mobile.sdk.api.payments

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.payments.PaymentViewPresenter
import com.selviren.mobile.sdk.payments.PaymentsMessages

/**
 * Shows the payment form of a session and runs its actions: [initialize] with the client token,
 * [load] the form, [authorize] the payment and, when required, [finalize] it. Results arrive
 * through the registered [KlarnaPaymentViewCallback]s.
 */
class KlarnaPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PaymentViewAbstraction, KlarnaComponent {

    override val environment: KlarnaEnvironment? = null
    override val region: KlarnaRegion? = null
    override val resourceEndpoint: KlarnaResourceEndpoint? = null

    private var paymentCategory: String? = null

    /**
     * The registered callbacks; declared before the controller, which reads them when created.
     */
    internal val callbacks: MutableSet<KlarnaPaymentViewCallback> = linkedSetOf()

    /**
     * Returned by isLoaded.
     */
    internal var loaded = false

    /**
     * Initializers run in declaration order, so this runs before the controller below is created.
     * Every view whose app context is an Application sets the shared application again.
     */
    init {
        (context.applicationContext as? Application)?.let { KlarnaMobileSDKCommon.application = it }
    }

    internal val paymentSDKController = PaymentViewPresenter(this)

    /**
     * Comma-separated payment method categories the form offers, e.g. "pay_later".
     */
    fun setCategory(category: String) {
        // The value is not checked here. Later load, authorize and finalize calls send it.
        paymentCategory = category
    }

    override fun getCategory(): String? = paymentCategory

    fun registerPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        // The view keeps its own copy so it can report the errors it finds itself, such as a bad
        // return url.
        callbacks.add(callback)
        paymentSDKController.addCallback(callback)
    }

    /**
     * An invalid return url is reported to the callbacks and the session is not initialized.
     */
    fun initialize(clientToken: String, returnUrl: String) {
        // This check comes before any message is built, so an invalid url never reaches the page.
        paymentSDKController.validateReturnUrl(returnUrl)?.let { invalid ->
            val error = KlarnaPaymentsSDKError(
                "InvalidReturnUrlError", invalid.message.orEmpty(), false, "initialize", null, null
            )
            // Reported as not fatal with action "initialize", so the app can call initialize again
            // with another url.
            callbacks.forEach { it.onErrorOccurred(this, error) }
            return
        }
        paymentSDKController.handleMessage(PaymentsMessages.createInitialize(clientToken, returnUrl))
    }

    fun load(sessionData: String?) {
        // A category that was never set is sent as an empty string.
        paymentSDKController.handleMessage(
            PaymentsMessages.createLoad(paymentSDKController, paymentCategory.orEmpty(), sessionData)
        )
    }

    fun authorize(autoFinalize: Boolean, sessionData: String?) {
        paymentSDKController.handleMessage(
            PaymentsMessages.createAuthorize(paymentSDKController, paymentCategory.orEmpty(), sessionData, autoFinalize)
        )
    }

    fun finalize(sessionData: String?) {
        paymentSDKController.handleMessage(
            PaymentsMessages.createFinalize(paymentSDKController, paymentCategory.orEmpty(), sessionData)
        )
    }

    /**
     * Asks the controller, since the view itself keeps no availability state.
     */
    override fun isAvailable(): Boolean = paymentSDKController.isAvailable

    override fun isLoaded(): Boolean = loaded

    override fun paymentView(): KlarnaPaymentView = this
}
