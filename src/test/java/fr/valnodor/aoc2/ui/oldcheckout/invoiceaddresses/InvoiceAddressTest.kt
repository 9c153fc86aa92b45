/*
 * Checks the invoice address screen of the React Native payment step against the test server.
 * Before each test, a second address with the id bureau is added to the customer's address book on
 * the server. Only then is the customer logged in with a basket and the checkout started, so the
 * address exists before the screens load. The tests pick an address by its c_addressid and read
 * the billing address from the stored order or from the basket.
 */
package fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.push
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The invoice address of the React Native payment step: another address of the customer's book is
 * chosen for the invoice and is sent with the order.
 */
@RunWith(ValnodorTestRunner::class)
class InvoiceAddressTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false)
    private val server get() = shop.server
    private lateinit var steps: RNMainCheckoutActivity
    private lateinit var invoice: RNInvoiceAddressesActivity

    @Before
    fun setUp() {
        // byEmail!! fails the setup if the customer is not on the server. The new address is
        // appended to the existing book.
        server.shop.addresses(server.shop.byEmail(EMAIL)!!).add(linkedMapOf("address_id" to "bureau", "first_name" to "Camille",
            "last_name" to "Martin", "address1" to "12 avenue Foch", "city" to "Lyon", "postal_code" to "69006", "country_code" to "FR"))
        logInWithBasket(server, EMAIL, "Valnodor#2024", "P1004-01")
        steps = orderFromBasket()
        // The invoice screen is pushed from the payment step, not from the checkout, and is typed
        // as RNInvoiceAddressesActivity.
        invoice = push(push<RNBaseActivity<*>>(steps, "checkout.paymentMethods"), "checkout.paymentMethods.invoiceAddresses")
    }

    @Test
    fun otherInvoiceAddressIsSentWithTheOrder() {
        // LOAD_ADDRESSES must list the added address before it is chosen.
        assertTrue(invoice.viewModel.act("LOAD_ADDRESSES", null).contains("12 avenue Foch"))
        invoice.viewModel.act("SET_BILLING_ADDRESS", """{"c_addressid":"bureau"}""")
        steps.viewModel.act("PLACE_ORDER", null)

        val order = server.orders.single()
        assertEquals("12 avenue Foch", (order["billing_address"] as Map<*, *>)["address1"])
    }

    @Test
    fun unknownInvoiceAddressIsRefused() {
        val answer = invoice.viewModel.act("SET_BILLING_ADDRESS", """{"c_addressid":"vacances"}""")

        assertTrue(answer, answer.contains("No address"))
        // An unknown id must leave the basket's billing address null, not set to some other
        // address.
        assertEquals(null, server.basketOf(EMAIL)!!["billing_address"])
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
