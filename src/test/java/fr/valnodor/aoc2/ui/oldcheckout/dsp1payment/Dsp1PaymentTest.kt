package fr.valnodor.aoc2.ui.oldcheckout.dsp1payment

import android.webkit.WebView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.newcheckout.alert
import fr.valnodor.aoc2.ui.newcheckout.awaitLaunch
import fr.valnodor.aoc2.ui.newcheckout.checkoutReadyToPay
import fr.valnodor.aoc2.ui.newcheckout.forResult
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.message
import fr.valnodor.aoc2.ui.newcheckout.navigate
import fr.valnodor.aoc2.ui.newcheckout.pageLink
import fr.valnodor.aoc2.ui.newcheckout.payByCard
import fr.valnodor.aoc2.ui.newcheckout.startShop
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import fr.valnodor.aoc2.utils.ShadowCardinalManager
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * 3-D Secure v1: a card enrolled in it is authenticated on its issuer's page, posted in the
 * 3-D Secure web view, before the order is placed and paid.
 */
@RunWith(ValnodorTestRunner::class)
@Config(shadows = [ShadowCardinalManager::class, Dsp1PaymentTest.ShadowPostingWebView::class])
class Dsp1PaymentTest {

    /** Keeps the form that a web view posts (Robolectric's web view loads no page). */
    @Implements(WebView::class)
    class ShadowPostingWebView : ShadowWebView() {
        var posted: Pair<String, ByteArray>? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url to postData
        }
    }

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = startShop()
        ShadowCardinalManager.approved = true
    }

    @After
    fun tearDown() {
        ShadowCardinalManager.approved = false
        server.shutdown()
    }

    /** Pays by an enrolled card and answers the issuer's page. */
    private fun payByEnrolledCard() = checkoutReadyToPay(server, EMAIL, "Valnodor#2024", "P1004-01").apply {
        payByCard("4000 0000 0000 0002")
        awaitLaunch(this, Dsp1PaymentActivity::class.java)
        forResult<Dsp1PaymentActivity>(this) { screen ->
            val webView = screen.findViewById<WebView>(R.id.dsp1_web_view)
            val (issuerPage, form) = Shadow.extract<ShadowPostingWebView>(webView).posted!!
            assertTrue(webView.navigate(pageLink(issuerPage, "approve", form)))
        }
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
        assertTrue(server.orders.isEmpty())
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
