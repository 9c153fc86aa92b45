/*
 * Robolectric tests of the payment view's initialize, load and authorize sequence, with
 * ShadowPaymentsWrapperWebView answering the view's bridge messages. The callback records each
 * step in events and calls load itself in onInitialized, so one initialize call drives the chain.
 * payAndAuthorize idles the main looper after initialize and again after authorize, so the posted
 * replies reach the callback before the assertions run.
 */
package com.selviren.mobile.sdk.api.payments

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The payment step as the Klarna checkout screen runs it: initialize, load once initialized, then
 * authorize, against the payment service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPaymentsWrapperWebView::class])
class KlarnaPaymentViewTest {

    private val events = mutableListOf<String>()

    private val callback = object : KlarnaPaymentViewCallback {
        override fun onInitialized(view: KlarnaPaymentView) {
            events += "initialized"
            // Load starts here rather than straight after initialize(). That way it runs only once
            // the shadow has answered the initialize action.
            view.load(null)
        }

        override fun onLoaded(view: KlarnaPaymentView) {
            events += "loaded"
        }

        override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {}

        override fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?) {
            // Only the part before ':' is kept. The shadow builds tokens as clientToken:random
            // UUID, so the logged text stays fixed, for example client-token; a null token prints
            // null.
            events += "authorized approved=$approved token=${authToken?.substringBefore(':')} finalizeRequired=$finalizeRequired"
        }

        override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {}

        override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {}

        override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) {
            events += "error ${error.name}"
        }
    }

    @After
    fun refuseAgain() {
        // approved is a static field shared across tests. Resetting it after each test stops an
        // approving test from turning later refusals into approvals.
        ShadowPaymentsWrapperWebView.approved = false
    }

    private fun payAndAuthorize(): KlarnaPaymentView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = KlarnaPaymentView(activity)
        activity.setContentView(view)
        view.setCategory("pay_over_time, pay_later")
        view.registerPaymentViewCallback(callback)
        view.initialize("client-token", "valnodor-klarna://return")
        // Runs the queued handshake and replies, so onInitialized and onLoaded fire before
        // authorize is called.
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow reports finalizeRequired as true only when the request's autoFinalize is
        // "false". The approved test expects false from this call.
        view.authorize(true, null)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun authorizationIsRefusedByTheService() {
        val view = payAndAuthorize()

        // The shadow adds a token and finalizeRequired only when approving, so a refusal prints
        // null for both.
        assertEquals(listOf("initialized", "loaded", "authorized approved=false token=null finalizeRequired=null"), events)
        assertEquals(true, view.isLoaded())
    }

    @Test
    fun approvedAuthorizationGivesTheToken() {
        ShadowPaymentsWrapperWebView.approved = true

        payAndAuthorize()

        assertEquals(
            "authorized approved=true token=client-token finalizeRequired=false",
            events.last()
        )
    }
}
