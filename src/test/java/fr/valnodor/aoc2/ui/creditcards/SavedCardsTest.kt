/*
 * Exercises cards saved on the account against a local shop server, in the React Native checkout
 * and in the native one. The server's customer record keeps cards under payment_instruments:
 * savedCards reads that list or creates it, and saveCard adds a card straight into it, so a test
 * can begin with a card already saved. Old-checkout tests drive the view models through act, with
 * an action name and a JSON payload, and read the text answer. New-checkout tests tap through
 * CreditCardsActivity, which the checkout opens for a result. Approval is switched on both in the
 * Cardinal shadow and on the server, and tearDown clears the shadow's static flag and stops the
 * server.
 */
package fr.valnodor.aoc2.ui.creditcards

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivity
import fr.valnodor.aoc2.ui.newcheckout.forResult
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.checkoutReadyToPay
import fr.valnodor.aoc2.ui.newcheckout.choosePayment
import fr.valnodor.aoc2.ui.newcheckout.tap
import fr.valnodor.aoc2.ui.newcheckout.validate
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.startShop
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardsActivity
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.payByCard
import fr.valnodor.aoc2.ui.oldcheckout.push
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import fr.valnodor.aoc2.utils.ShadowCardinalManager
import localserver.Json
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cards saved on the account: listed and used to pay in both checkouts, deleted from the React
 * Native card list, and saved from the card form of either checkout.
 */
@RunWith(ValnodorTestRunner::class)
@Config(shadows = [ShadowCardinalManager::class])
class SavedCardsTest {

    /**
     * Every test has to assign it through startShop, because tearDown reads it and fails on an
     * uninitialised property.
     */
    private lateinit var server: LocalServer

    @After
    fun tearDown() {
        // approved is static on the shadow, so it is cleared here and does not leak into the next
        // test.
        ShadowCardinalManager.approved = false
        server.shutdown()
    }

    /**
     * getOrPut stores a new empty list on the customer when none exists, so adding to the returned
     * list changes the server's data; the !! fails if no customer has this email.
     */
    @Suppress("UNCHECKED_CAST")
    private fun savedCards() = server.shop.byEmail(EMAIL)!!.getOrPut("payment_instruments") { ArrayList<Json>() } as MutableList<Json>

    /**
     * The number is stored masked, keeping only the first six and last four digits, and this is
     * the form the assertions compare against.
     */
    private fun saveCard() = savedCards().add(linkedMapOf("id" to "card1", "paymentMethodId" to "CREDIT_CARD", "creditCardToken" to "tok-card1",
        "holder" to "Camille Martin", "number" to "411111XXXXXX1111", "expirationMonth" to 12, "expirationYear" to 2030, "type" to "visa", "expired" to false))

    /**
     * The card is saved before login so the card list can load it. The second push opens the
     * payment cards screen from the payment methods screen, which was itself pushed on the
     * checkout steps.
     */
    private fun oldCheckoutCards(): Pair<RNMainCheckoutActivity, RNCheckoutCreditCardsActivity> {
        server = startShop(newCheckout = false)
        saveCard()
        logInWithBasket(server, EMAIL, PASSWORD, "P1004-01")
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        return steps to push(push<RNBaseActivity<*>>(steps, "checkout.paymentMethods"), "checkout.paymentMethods.paymentCards")
    }

    @Test
    fun savedCardPaysTheOrder() {
        val (steps, cards) = oldCheckoutCards()
        // The loaded instruments show the card with every digit except the last four replaced by
        // stars.
        assertTrue(cards.viewModel.act("LOAD_PAYMENT_INSTRUMENTS", null).contains("************1111"))
        // Selects the saved card by its id, using the payload shape the card list sends.
        cards.viewModel.act("SET_PAYMENT_INSTRUMENT", """{"customer_payment_instrument_id":"card1","payment_method_id":"CREDIT_CARD",
            |"payment_card":{"card_type":"Visa","expiration_month":12,"expiration_year":2030}}""".trimMargin())
        // Set just before the order is placed, so the server records the payment as paid.
        server.approvePayments = true
        steps.viewModel.act("PLACE_ORDER", null)

        val order = server.orders.single()
        assertEquals("paid", order["payment_status"])
        // The order's single payment instrument points back to the saved card's id.
        assertEquals("card1", (order["payment_instruments"] as List<Map<String, Any?>>).single()["customer_payment_instrument_id"])
    }

    @Test
    fun cardSavedFromTheOldCheckoutFormIsKept() {
        server = startShop(newCheckout = false)
        logInWithBasket(server, EMAIL, PASSWORD, "P1004-01")

        // register = true asks the form to keep the card. The answer must carry the id the server
        // gave the new card, and the server must store the number masked.
        assertTrue(payByCard(orderFromBasket<RNMainCheckoutActivity>(), register = true).contains("\"payment_instrument_id\":\"card1\""))
        assertEquals("411111XXXXXX1111", savedCards().single()["number"])
    }

    @Test
    fun savedCardIsDeleted() {
        val (_, cards) = oldCheckoutCards()
        // Deletes through the card list's view model, using the id that saveCard gave the card.
        cards.viewModel.act("DELETE_PAYMENT_INSTRUMENT", """{"paymentInstrumentId":"card1"}""")

        assertTrue(savedCards().isEmpty())
    }

    /**
     * Starts the native-checkout shop and approves both card authentication and server payments.
     * It returns a checkout with the addresses already chosen, ready at the payment step.
     */
    private fun checkoutWithApprovedPayments(): CheckoutActivity {
        server = startShop()
        ShadowCardinalManager.approved = true
        server.approvePayments = true
        return checkoutReadyToPay(server, EMAIL, PASSWORD, "P1004-01")
    }

    /** Validates the order and gives it once the confirmation shows. */
    private fun CheckoutActivity.validateOrder(): Map<String, Any?> {
        validate()
        // Waiting for the confirmation view means the server has already recorded the order before
        // single() reads it.
        idleUntil { supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG)?.view != null }
        return server.orders.single()
    }

    @Test
    fun savedCardIsListedOnTheCardScreenAndPays() {
        val checkout = checkoutWithApprovedPayments()
        // The card is saved after the checkout is open, yet it must still show once the card
        // screen loads its list.
        saveCard()

        checkout.choosePayment(PaymentMethodType.CREDIT_CARD.id)
        forResult<CreditCardsActivity>(checkout) { screen ->
            var list: RecyclerView? = null
            // The loop waits for at least two rows, because the saved card is read from the row at
            // index 1.
            idleUntil { list = screen.findViewById(R.id.rv_credit_cards); (list?.childCount ?: 0) > 1 }
            assertEquals("Carte 01", list!!.getChildAt(1).findViewById<TextView>(R.id.tv_payment_method_name).text.toString())
            list!!.getChildAt(1).findViewById<View>(R.id.in_credit_card_element).performClick()
            // Tapping validation returns the chosen card to the checkout.
            screen.findViewById<View>(R.id.cstb_credit_cards_validation).tap()
        }

        val order = checkout.validateOrder()
        assertEquals("paid", order["payment_status"])
        // The card on the order carries the masked number of the saved card.
        assertEquals("411111XXXXXX1111", ((order["payment_instruments"] as List<Map<String, Any?>>).single()["payment_card"] as Map<*, *>)["number"])
    }

    @Test
    fun cardSavedFromTheFormPays() {
        val checkout = checkoutWithApprovedPayments()

        checkout.choosePayment(PaymentMethodType.CREDIT_CARD.id)
        forResult<CreditCardsActivity>(checkout) { screen ->
            idleUntil { screen.findViewById<EditText>(R.id.et_card_number) != null }
            screen.findViewById<EditText>(R.id.et_card_number).setText("4111 1111 1111 1111")
            screen.findViewById<EditText>(R.id.et_card_expiration_month).setText("12")
            screen.findViewById<EditText>(R.id.et_card_expiration_year).setText("30")
            screen.findViewById<EditText>(R.id.et_card_cvv).setText("123")
            // With the permanent switch on, the form saves the card on the server, which the next
            // assertion checks before the order is validated.
            screen.findViewById<CompoundButton>(R.id.switch_permanent_card).isChecked = true
            screen.findViewById<View>(R.id.bt_bottom).tap()
        }
        assertEquals("411111XXXXXX1111", savedCards().single()["number"])

        assertEquals("paid", checkout.validateOrder()["payment_status"])
    }

    @Test
    fun addCardFormOpenedFromTheListStaysAfterLeavingTheApp() {
        val checkout = checkoutWithApprovedPayments()
        saveCard()

        checkout.choosePayment(PaymentMethodType.CREDIT_CARD.id)
        // The card screen is built by hand from the intent the checkout started for a result, so
        // the test can drive its lifecycle directly.
        val screen = Robolectric.buildActivity(CreditCardsActivity::class.java, shadowOf(checkout).nextStartedActivityForResult.intent).setup()
        idleUntil { screen.get().findViewById<View>(R.id.cta_add_card) != null }
        screen.get().findViewById<View>(R.id.cta_add_card).tap()
        idleUntil { screen.get().findViewById<EditText>(R.id.et_card_number) != null }
        screen.get().findViewById<EditText>(R.id.et_card_number).setText("4111 1111 1111 1111")

        // the customer leaves the app and comes back
        screen.pause().stop().restart().start().resume()
        // Drains the main looper after the lifecycle round trip, before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The typed number survives pause, stop and restart only if the add-card form is still the
        // screen shown.
        assertEquals("4111 1111 1111 1111", screen.get().findViewById<EditText>(R.id.et_card_number)?.text?.toString())
    }

    /**
     * Credentials used for every login in this class.
     */
    private companion object {
        const val EMAIL = "camille.martin@example.com"
        const val PASSWORD = "Valnodor#2024"
    }
}
