package fr.valnodor.aoc2.ui.oldcheckout.main

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.startShop
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.push
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The React Native checkout, reached from the basket when the new checkout is switched off: each
 * step screen (address, delivery, promo code, payment methods, card) is called through the bridge as its JS side
 * does, then the order is placed.
 */
@RunWith(ValnodorTestRunner::class)
class OldCheckoutTest {

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = startShop(newCheckout = false)
        logInWithBasket(server, EMAIL, "Valnodor#2024", "P1004-01", "P1003-01")
    }

    @After
    fun tearDown() = server.shutdown()

    /** The step screen that the JS side of [from] pushes. */
    private fun step(from: RNBaseActivity<*>, route: String) = push<RNBaseActivity<*>>(from, route).viewModel

    @Test
    fun orderPaidByCardIsPlaced() {
        server.approvePayments = true
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        assertEquals("checkout.steps", steps.reactRootView().jsModuleName)

        step(steps, "checkout.shippingAddress.addresses").act("SET_SHIPPING_ADDRESS", """{"c_addressid":"domicile"}""")
        step(steps, "checkout.shippingMethods").act("SET_SHIPPING_METHOD", """{"shippingMethodId":"standard-shipping"}""")
        assertTrue(step(steps, "checkout.promoCode").act("SET_CODE_PROMO", """{"code":"BIENVENUE10"}""").contains("BIENVENUE10"))
        assertTrue(step(steps, "checkout.paymentMethods").act("FETCH_PAYMENT_METHODS", null).contains("CREDIT_CARD"))
        val card = """{"register":false,"data":{"payment_method_id":"CREDIT_CARD","payment_card":{"card_type":"Visa",
            |"number":"4111111111111111","expiration_month":12,"expiration_year":2030,"security_code":"123","holder":"Camille Martin"},
            |"invoice_address":{"first_name":"Camille","last_name":"Martin","address1":"8 rue de la Paix","city":"Paris",
            |"postal_code":"75002","country_code":"FR","phone":"0612345678"}}}""".trimMargin()
        assertTrue(step(steps, "checkout.paymentMethods.paymentCard").act("ADD_PAYMENT_INSTRUMENT", card).contains("basket"))
        val order = steps.viewModel.act("PLACE_ORDER", null)

        val placed = server.orders.single()
        assertTrue(order.contains(placed["order_no"].toString()))
        assertEquals("paid", placed["payment_status"])
        assertEquals(59.94, placed["order_total"])
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
