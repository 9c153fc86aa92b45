package fr.valnodor.aoc2.ui.newcheckout

import android.webkit.WebView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.paypal.PaypalWebViewActivity
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The one-page checkout paid with PayPal: the order's PayPal page opens in the PayPal web view,
 * the buyer approves it there, and the order is paid with the token PayPal gives back.
 */
@RunWith(ValnodorTestRunner::class)
class PaypalCheckoutTest {

    @get:Rule
    val shop = ShopRule()
    private val server get() = shop.server

    /** Validates the order with PayPal and approves the payment on the PayPal page. */
    private fun payWithPaypal(): CheckoutActivity {
        val checkout = checkoutReadyToPay(server, EMAIL, "Valnodor#2024", "P1004-01")
        checkout.choosePayment(PaymentMethodType.PAYPAL.id)
        checkout.validate()
        awaitLaunch(checkout, PaypalWebViewActivity::class.java)
        forResult<PaypalWebViewActivity>(checkout) { screen ->
            val webView = screen.findViewById<WebView>(R.id.paypal_web_view)
            assertTrue(webView.navigate(pageLink(shadowOf(webView).lastLoadedUrl, "approve")))
        }
        return checkout
    }

    @Test
    fun orderPaidWithPaypalIsConfirmed() {
        server.approvePayments = true
        val checkout = payWithPaypal()

        idleUntil { checkout.supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG)?.view != null }
        assertEquals("paid", server.orders.single()["payment_status"])
        assertEquals(null, server.basketOf(EMAIL))
    }

    @Test
    fun refusedPaypalPaymentGivesTheBasketBack() {
        val checkout = payWithPaypal()

        assertEquals(checkout.getString(R.string.one_app_checkout_order_payment_error_alert_message), alert().message())
        val order = server.orders.single()
        assertEquals("not_paid", order["payment_status"])
        assertEquals("cancelled", order["status"])
        assertNotNull(server.basketOf(EMAIL))
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
