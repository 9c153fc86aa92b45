/*
 * Runs the React Native order placement with Klarna through KlarnaActivity, with
 * ShadowPaymentsWrapperWebView standing in for the SDK's web view. authorizeOnKlarnaScreen sets
 * the shipping address and the KLARNA-SSL instrument, then starts PLACE_ORDER into the shared
 * placed answers. It builds the activity from the started intent and clicks the authorisation
 * button once it is enabled. returnToCheckout waits for the screen to finish and passes its result
 * back to the checkout, and only then is the placement answer read. The shadow's approved flag
 * decides whether authorisation succeeds.
 */
package fr.valnodor.aoc2.ui.oldcheckout.klarna

import android.content.Intent
import android.view.View
import com.selviren.mobile.sdk.api.payments.ShadowPaymentsWrapperWebView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.push
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The React Native checkout paid with Klarna: the order placed with Klarna opens the Klarna screen
 * with the order's Klarna session, the payments SDK's view authorises the payment, and the order
 * is paid with the authorisation token.
 */
@RunWith(ValnodorTestRunner::class)
@Config(shadows = [ShadowPaymentsWrapperWebView::class])
class KlarnaCheckoutTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server
    private lateinit var steps: RNMainCheckoutActivity
    /**
     * Kept from the started intent so returnToCheckout can pass the Klarna screen's result back as
     * the answer to this request.
     */
    private lateinit var request: Intent
    /**
     * Filled by PLACE_ORDER in authorizeOnKlarnaScreen and awaited only in returnToCheckout, after
     * the Klarna result has reached the checkout.
     */
    private val placed = Answers()

    @After
    fun tearDown() { ShadowPaymentsWrapperWebView.approved = false }

    /** Places the order paid with Klarna and opens the Klarna screen it asks for; the payment is authorised there. */
    private fun authorizeOnKlarnaScreen(): KlarnaActivity {
        steps = orderFromBasket()
        push<RNBaseActivity<*>>(steps, "checkout.shippingAddress.addresses").viewModel.act("SET_SHIPPING_ADDRESS", """{"c_addressid":"domicile"}""")
        push<RNBaseActivity<*>>(steps, "checkout.paymentMethods").viewModel.act("SET_PAYMENT_INSTRUMENT", """{"payment_method_id":"KLARNA-SSL","action":"add"}""")
        steps.viewModel.performAction("PLACE_ORDER", null, placed)
        // nextStartedActivity takes the intent off the shadow's queue, so it is stored in request
        // during the poll itself.
        idleUntil { shadowOf(steps).nextStartedActivity?.also { request = it } != null }
        val klarna = Robolectric.buildActivity(KlarnaActivity::class.java, request).setup().get()
        idleUntil { klarna.findViewById<View>(R.id.btn_authorization).isEnabled }
        klarna.findViewById<View>(R.id.btn_authorization).performClick()
        // The main looper is drained once after the click, so work posted by the click runs before
        // the screen is handed back.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return klarna
    }

    private fun KlarnaActivity.returnToCheckout(): String {
        idleUntil { isFinishing }
        shadowOf(steps).receiveResult(request, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        return placed.await()
    }

    @Test
    fun orderPaidWithKlarna() {
        server.approvePayments = true
        ShadowPaymentsWrapperWebView.approved = true

        val answer = authorizeOnKlarnaScreen().returnToCheckout()

        val order = server.orders.single()
        assertTrue(answer.contains(order["order_no"].toString()))
        assertEquals("paid", order["payment_status"])
    }

    @Test
    fun refusedAuthorizationCancelsTheOrderOnLeaving() {
        val klarna = authorizeOnKlarnaScreen()
        // Without approval the screen stays open after the authorisation attempt, so pressing back
        // is what finishes it.
        assertFalse(klarna.isFinishing)

        klarna.onBackPressed()
        val answer = klarna.returnToCheckout()

        // The placement answer must mention 402, and the stored order must be both cancelled and
        // not_paid.
        assertTrue(answer.contains("402"))
        assertEquals("cancelled", server.orders.single()["status"])
        assertEquals("not_paid", server.orders.single()["payment_status"])
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
