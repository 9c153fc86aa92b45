/*
 * Drives the one-page checkout to a Multibanco order, then reads what the test server recorded for
 * it. The activity from checkoutReadyToPay is set to Multibanco and validated. The test waits for
 * the confirmation dialog's view and only then reads the single stored order.
 */
package fr.valnodor.aoc2.ui.newcheckout

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The one-page checkout with Multibanco: the order is placed and confirmed at once, and stays
 * unpaid until the customer pays its reference.
 */
@RunWith(ValnodorTestRunner::class)
class MultibancoCheckoutTest {

    @get:Rule
    val shop = ShopRule()
    private val server get() = shop.server

    @Test
    fun orderWithMultibancoIsConfirmedUnpaid() {
        val checkout = checkoutReadyToPay(server, "camille.martin@example.com", "Valnodor#2024", "P1004-01")

        checkout.choosePayment(PaymentMethodType.MULTIBANCO.id)
        checkout.validate()

        // The wait is on the dialog's view, not just the fragment, so the order is read after
        // confirmation is shown. single() fails if zero or several orders were stored.
        idleUntil { checkout.supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG)?.view != null }
        val order = server.orders.single()
        // The order keeps its payment instruments as a list of maps, and single() also requires
        // that exactly one instrument was sent.
        assertEquals("Multibanco", (order["payment_instruments"] as List<Map<String, Any?>>).single()["payment_method_id"])
        assertEquals("not_paid", order["payment_status"])
    }
}
