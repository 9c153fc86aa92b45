/*
 * Runs the React Native order placement against a provider screen and reads the result back from
 * the test server. payOnProviderPage sets the shipping address and the payment method through
 * bridge actions, then starts PLACE_ORDER without waiting for it. It builds the activity that the
 * placement starts and confirms the payment with the token from the page's approve link. Finally
 * it hands the finished screen's result back to the checkout so the pending placement answer can
 * be read. Whether the order ends paid depends on server.approvePayments, which the refusal test
 * does not set.
 */
package fr.valnodor.aoc2.ui.oldcheckout

import android.net.Uri
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.pageLink
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The React Native checkout paid on a provider's page (PayPal, Sofort, FIT): the order is placed,
 * its page opens in the provider's screen, whose JS side reports the token of the buyer's
 * approval, and the order is paid with it.
 */
@RunWith(ValnodorTestRunner::class)
class RedirectPaymentsTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server

    /**
     * Places the order paid with [method], approves it on its page in the [route] screen with
     * [confirm], and gives the native side's answer to the order placement.
     */
    private fun payOnProviderPage(method: String, route: String, confirm: String): String {
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        push<RNBaseActivity<*>>(steps, "checkout.shippingAddress.addresses").viewModel.act("SET_SHIPPING_ADDRESS", """{"c_addressid":"domicile"}""")
        push<RNBaseActivity<*>>(steps, "checkout.paymentMethods").viewModel.act("SET_PAYMENT_INSTRUMENT", """{"payment_method_id":"$method","action":"add"}""")
        // The placement's answer is only awaited at the end, after the provider screen's result
        // has been handed back to the checkout.
        val placed = Answers().also { steps.viewModel.performAction("PLACE_ORDER", null, it) }

        var request: android.content.Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so it is kept in request
        // for the result hand-back below.
        idleUntil { request = shadowOf(steps).nextStartedActivity; request != null }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(request!!.component!!.className) as Class<RNBaseActivity<*>>, request).setup().get()
        assertEquals(route, page.reactRootView().jsModuleName)
        val url = JSONObject(page.reactRootView().appProperties!!.getString("data")!!).getString("url")
        // The token is read from the query of the link that pageLink derives from the page URL
        // with "approve". It is sent back as {"token": ...} with the confirm action.
        val token = Uri.parse(pageLink(url, "approve")).getQueryParameter("token")
        page.viewModel.performAction(confirm, """{"token":"$token"}""", Answers())
        idleUntil { page.isFinishing }
        // The finished screen's result code and intent are passed to the checkout by hand, matched
        // to the request intent it started.
        shadowOf(steps).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        return placed.await()
    }

    @Test
    fun orderPaidWithPaypal() {
        server.approvePayments = true
        val answer = payOnProviderPage("PayPal", "checkout.paypal", "CONFIRM_PAYPAL_PAYMENT")

        val order = server.orders.single()
        // The placement answer must carry the number of the order that the server stored.
        assertTrue(answer.contains(order["order_no"].toString()))
        assertEquals("paid", order["payment_status"])
    }

    @Test
    fun orderPaidWithSofort() {
        server.approvePayments = true
        payOnProviderPage("Sofort", "checkout.sofort", "CONFIRM_SOFORT_PAYMENT")

        assertEquals("paid", server.orders.single()["payment_status"])
    }

    @Test
    fun orderPaidWithFit() {
        server.approvePayments = true
        payOnProviderPage("FIT", "checkout.fit", "CONFIRM_FIT_PAYMENT")

        assertEquals("paid", server.orders.single()["payment_status"])
    }

    @Test
    fun refusedPaymentIsReportedToTheCheckout() {
        val answer = payOnProviderPage("PayPal", "checkout.paypal", "CONFIRM_PAYPAL_PAYMENT")

        // Without approvePayments, the placement answer must carry the refusal text and the stored
        // order stays not_paid.
        assertTrue(answer.contains("refusé"))
        assertEquals("not_paid", server.orders.single()["payment_status"])
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
