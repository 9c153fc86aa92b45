/*
 * Runs a card payment through 3-D Secure v1, with ShadowCardinalManager and ShadowPostingWebView
 * standing in for the real classes, then checks the server's orders. The shadow's approved flag is
 * set on the class rather than on an instance. It is therefore set before and reset after each
 * test so it cannot carry over. payByEnrolledCard pays by card in the checkout from
 * checkoutReadyToPay and answers the issuer page. server.approvePayments then decides between a
 * paid order and the payment error alert.
 */
package fr.valnodor.aoc2.ui.oldcheckout.dsp1payment

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.newcheckout.ShadowPostingWebView
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.alert
import fr.valnodor.aoc2.ui.newcheckout.answerIssuerPage
import fr.valnodor.aoc2.ui.newcheckout.checkoutReadyToPay
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.message
import fr.valnodor.aoc2.ui.newcheckout.payByCard
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import fr.valnodor.aoc2.utils.ShadowCardinalManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * 3-D Secure v1: a card enrolled in it is authenticated on its issuer's page, posted in the
 * 3-D Secure web view, before the order is placed and paid.
 */
@RunWith(ValnodorTestRunner::class)
@Config(shadows = [ShadowCardinalManager::class, ShadowPostingWebView::class])
class Dsp1PaymentTest {

    @get:Rule
    val shop = ShopRule()
    private val server get() = shop.server

    @Before
    fun setUp() { ShadowCardinalManager.approved = true }

    @After
    fun tearDown() { ShadowCardinalManager.approved = false }

    /** Pays by an enrolled card and answers the issuer's page. */
    private fun payByEnrolledCard() = checkoutReadyToPay(server, EMAIL, "Valnodor#2024", "P1004-01").apply {
        // payByCard and answerIssuerPage act on the checkout as apply's receiver, and the checkout
        // itself is what the function returns.
        payByCard("4000 0000 0000 0002")
        answerIssuerPage(this)
    }

    @Test
    fun authenticatedCardPaysTheOrder() {
        server.approvePayments = true
        val checkout = payByEnrolledCard()

        idleUntil { checkout.supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG)?.view != null }
        assertEquals("paid", server.orders.single()["payment_status"])
    }

    @Test
    fun failedAuthenticationPlacesNoOrder() {
        val checkout = payByEnrolledCard()

        assertEquals(checkout.getString(R.string.one_app_checkout_order_payment_error_alert_message), alert().message())
        // Without server.approvePayments, the server must hold no order at all, not even an unpaid
        // one.
        assertTrue(server.orders.isEmpty())
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
