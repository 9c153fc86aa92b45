package fr.valnodor.aoc2.ui.oldcheckout.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.startShop
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

    /** A bridge callback keeping the last answer of the native side. */
    private class Answer : Callback {
        var value: String? = null
        override fun invoke(vararg args: Any?) {
            value = args.firstOrNull()?.toString()
        }

        fun await(): String {
            idleUntil { value != null }
            return value!!
        }
    }

    private fun Activity.reactRoot(): ReactRootView = window.decorView.findReact()!!

    private fun View.findReact(): ReactRootView? = when (this) {
        is ReactRootView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findReact() }
        else -> null
    }

    /** The step screen that the JS side of [from] pushes. */
    @Suppress("UNCHECKED_CAST")
    private fun step(from: RNBaseActivity<*>, route: String): RNBaseActivityViewModelImpl<*> {
        from.viewModel.push(route, null, Answer())
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        assertEquals(route, screen.reactRoot().jsModuleName)
        return (screen as RNBaseActivity<*>).viewModel
    }

    private fun RNBaseActivityViewModelImpl<*>.act(action: String, params: String?): String =
        Answer().also { performAction(action, params, it) }.await()

    @Test
    fun orderPaidByCardIsPlaced() {
        server.approvePayments = true
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        assertEquals("checkout.steps", steps.reactRoot().jsModuleName)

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
