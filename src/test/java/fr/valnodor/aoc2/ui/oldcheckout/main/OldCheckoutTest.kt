package fr.valnodor.aoc2.ui.oldcheckout.main

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShadowPostingWebView
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.answerIssuerPage
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.payByCard
import fr.valnodor.aoc2.ui.oldcheckout.push
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The React Native checkout, reached from the basket when the new checkout is switched off: each
 * step screen (address, delivery, promo code, payment methods, card) is called through the bridge as its JS side
 * does, then the order is placed; after a refused card the order can be paid again, and a card enrolled in 3-D
 * Secure v1 is first authenticated on its issuer's page.
 */
@RunWith(ValnodorTestRunner::class)
class OldCheckoutTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01", "P1003-01")
    private val server get() = shop.server

    /** The step screen that the JS side of [from] pushes. */
    private fun step(from: RNBaseActivity<*>, route: String) = push<RNBaseActivity<*>>(from, route).viewModel

    /** The checkout's steps, with delivery to the customer's home address chosen. */
    private fun shippedHome() = orderFromBasket<RNMainCheckoutActivity>().also { steps ->
        assertEquals("checkout.steps", steps.reactRootView().jsModuleName)
        step(steps, "checkout.shippingAddress.addresses").act("SET_SHIPPING_ADDRESS", """{"c_addressid":"domicile"}""")
        step(steps, "checkout.shippingMethods").act("SET_SHIPPING_METHOD", """{"shippingMethodId":"standard-shipping"}""")
    }

    @Test
    fun orderPaidByCardIsPlaced() {
        server.approvePayments = true
        val steps = shippedHome()
        val promoCode = step(steps, "checkout.promoCode")
        // a code the server refuses: its reason reaches the screen
        assertEquals("Le code promo FAUX10 n'existe pas.", JSONObject(promoCode.act("SET_CODE_PROMO", """{"code":"FAUX10"}""")).getString("message"))
        assertTrue(promoCode.act("SET_CODE_PROMO", """{"code":"BIENVENUE10"}""").contains("BIENVENUE10"))
        assertTrue(payByCard(steps).contains("basket"))
        val order = steps.viewModel.act("PLACE_ORDER", null)

        val placed = server.orders.single()
        assertTrue(order.contains(placed["order_no"].toString()))
        assertEquals("paid", placed["payment_status"])
        assertEquals(59.94, placed["order_total"])
    }

    @Test
    fun refusedCardCanBeTriedAgain() {
        val steps = shippedHome()
        payByCard(steps)
        steps.viewModel.act("PLACE_ORDER", null)
        assertEquals("failed", server.orders.single()["status"])

        server.approvePayments = true
        steps.viewModel.act("PLACE_ORDER", null)
        assertEquals(listOf("not_paid", "paid"), server.orders.map { it["payment_status"] })
    }

    @Test
    @Config(shadows = [ShadowPostingWebView::class])
    fun cardEnrolledIn3DSecureV1IsAuthenticatedBeforeTheOrderIsPlaced() {
        server.approvePayments = true
        val steps = shippedHome()
        payByCard(steps, "4000000000000002")
        val placed = Answers().also { steps.viewModel.performAction("PLACE_ORDER", null, it) }

        answerIssuerPage(steps)
        val answer = placed.await()
        val order = server.orders.single()
        assertTrue(answer.contains(order["order_no"].toString()))
        assertEquals("paid", order["payment_status"])
    }

    @Test
    fun twoPaymentMethodsChosenInARowAreEachAnswered() {
        val payment = step(shippedHome(), "checkout.paymentMethods")
        // Sofort is tapped before the answer to PayPal has come back
        val paypal = Answers().also { payment.performAction("SET_PAYMENT_INSTRUMENT", """{"payment_method_id":"PayPal","action":"add"}""", it) }
        val sofort = Answers().also { payment.performAction("SET_PAYMENT_INSTRUMENT", """{"payment_method_id":"Sofort","action":"add"}""", it) }

        assertTrue(paypal.await().contains("basket"))
        assertTrue(sofort.await().contains("basket"))
        assertEquals(listOf(1, 1), listOf(paypal.values.size, sofort.values.size))
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
