/*
 * Checks the help screens that the payment step opens through its React Native routes. ShopRule is
 * set up for the older checkout with an account and a basket, and the payment step is pushed from
 * orderFromBasket. Each help route is then pushed from that same payment screen and compared with
 * its expected activity class and title. The card security code help is reached in two hops,
 * through the card form.
 */
package fr.valnodor.aoc2.ui.oldcheckout

import android.widget.TextView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.codhelp.RNCodHelpActivity
import fr.valnodor.aoc2.ui.oldcheckout.cvvinfo.RNCvvInfoActivity
import fr.valnodor.aoc2.ui.oldcheckout.multibanco.RNMultibancoHelpActivity
import fr.valnodor.aoc2.ui.oldcheckout.nifhelp.RNNifHelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The help screens of the React Native payment step (cash on delivery, NIF, Multibanco, and the
 * card security code from the card form) open from their links under their own title.
 */
@RunWith(ValnodorTestRunner::class)
class HelpScreensTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, "camille.martin@example.com", "Valnodor#2024", "P1004-01")

    /**
     * Reads the toolbar title as plain text. The assertions below compare it with uppercase
     * strings, so the screen must show it uppercased.
     */
    private fun RNBaseActivity<*>.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun helpScreensOpenFromThePaymentStep() {
        val payment = push<RNBaseActivity<*>>(orderFromBasket(), "checkout.paymentMethods")

        // Maps each help route to the activity class it must start and to the string resource
        // whose uppercased text is its title.
        val helps = mapOf(
            "checkout.paymentMethods.codHelp" to (RNCodHelpActivity::class.java to R.string.header_pages_cartStepsPayment_CashOnDelivery),
            "checkout.paymentMethods.nifHelp" to (RNNifHelpActivity::class.java to R.string.header_pages_cartStepsPayment_invoice_instruction),
            "checkout.paymentMethods.multibancoHelp" to (RNMultibancoHelpActivity::class.java to R.string.multibanco_help_title)
        )
        helps.forEach { (route, screen) ->
            val help = push<RNBaseActivity<*>>(payment, route)
            assertEquals(screen.first, help.javaClass)
            assertEquals(payment.getString(screen.second).uppercase(), help.title())
            // The !! calls make the test fail with an exception if the screen has no app
            // properties or no configs entry. The check only requires a locale key somewhere in
            // the configs JSON text.
            assertTrue(help.reactRootView().appProperties!!.getString("configs")!!.contains("\"locale\""))
        }

        val cardForm = push<RNBaseActivity<*>>(payment, "checkout.paymentMethods.paymentCard")
        // The security code help is pushed with an empty JSON object as params, not null. Its
        // title is compared with a literal rather than a string resource.
        val cvv = push<RNBaseActivity<*>>(cardForm, "checkout.paymentMethods.paymentCards.cvvHelp", "{}")
        assertEquals(RNCvvInfoActivity::class.java, cvv.javaClass)
        assertEquals("SECURITY CODE", cvv.title())
    }
}
