/*
 * Drives the one-page checkout against a locally served shop. Card authentication goes through
 * ShadowCardinalManager, whose static approved flag decides the result, and server.approvePayments
 * decides whether the server records an order as paid. checkoutReadyToPay logs in with a basket
 * and chooses the addresses, so most tests start at the payment step. Tests poll the UI with
 * idleUntil and then read back the server's orders and baskets. The compose rule reads the Compose
 * content of the confirmation dialog.
 */
package fr.valnodor.aoc2.ui.newcheckout

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivity
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import fr.valnodor.aoc2.utils.ShadowCardinalManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The one-page checkout from the basket to the order: home delivery and billing addresses of the
 * customer's book, a card entered on the card screen, then the order paid with it; the terms of sale
 * open from the validation block.
 */
@RunWith(ValnodorTestRunner::class)
@Config(shadows = [ShadowCardinalManager::class])
class CheckoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * order = 1 places the shop rule inside the compose rule, so the shop is set up after that
     * rule and torn down before it.
     */
    @get:Rule(order = 1)
    val shop = ShopRule()
    /**
     * A getter, so it always reads the server the rule currently holds.
     */
    private val server get() = shop.server

    /**
     * Authentication passes unless a test turns it off; tearDown clears the static flag for later
     * tests.
     */
    @Before
    fun setUp() { ShadowCardinalManager.approved = true }

    @After
    fun tearDown() { ShadowCardinalManager.approved = false }

    @Test
    fun orderPaidByCardIsConfirmed() {
        // The server marks orders as paid only while this flag is set.
        server.approvePayments = true
        val checkout = checkoutReadyToPay(server, EMAIL, PASSWORD, "P1004-01")

        checkout.payByCard("4111 1111 1111 1111")
        // Waits for the confirmation dialog to be laid out before the server's single order is
        // read.
        idleUntil { checkout.supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG)?.view != null }

        val order = server.orders.single()
        compose.onNodeWithText("Camille").assertExists()
        compose.onNodeWithText(order["order_no"] as String).assertExists()
        assertEquals("paid", order["payment_status"])
        assertEquals(49.95, order["order_total"])
        // Placing the order removes the customer's basket from the server.
        assertEquals(null, server.basketOf(EMAIL))

        compose.onNodeWithText("Continue shopping").performClick()
        // Continue shopping dismisses the dialog, so its tag is gone from the fragment manager.
        idleUntil { checkout.supportFragmentManager.findFragmentByTag(OrderConfirmedDialog.TAG) == null }
    }

    @Test
    fun refusedPaymentsPlaceNoPaidOrder() {
        // Authentication is refused for the first attempt.
        ShadowCardinalManager.approved = false
        val checkout = checkoutReadyToPay(server, EMAIL, PASSWORD, "P1004-01")

        checkout.payByCard("4111 1111 1111 1111")
        // The refusal shows an alert, and no order reaches the server.
        val refusedAuthentication = alert()
        assertEquals(checkout.getString(R.string.one_app_checkout_alert_no_info_message), refusedAuthentication.message())
        assertTrue(server.orders.isEmpty())

        // Authentication is approved before the retry, so the order reaches the server.
        // approvePayments is still off, so the order is stored as not_paid and the payment error
        // alert shows.
        ShadowCardinalManager.approved = true
        refusedAuthentication.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { server.orders.isNotEmpty() }
        assertEquals(checkout.getString(R.string.one_app_checkout_place_order_payment_error_alert_message), alert().message())
        assertEquals("not_paid", server.orders.single()["payment_status"])
    }

    @Test
    fun paymentMethodsShowOnceTheAddressesAreChosen() {
        val checkout = checkoutReadyToPay(server, EMAIL, PASSWORD, "P1004-01")

        // Payment methods are found by their tag, which is the method id, and show once the
        // addresses are set.
        assertTrue(checkout.window.decorView.findViewWithTag<View>(PaymentMethodType.CREDIT_CARD.id).isShown)
    }

    @Test
    fun termsLinkOpensTheTermsOfSale() {
        val checkout = checkoutReadyToPay(server, EMAIL, PASSWORD, "P1004-01")
        // Choosing this method makes the validation block available, and the terms link is inside
        // that block.
        checkout.window.decorView.findViewWithTag<View>("Multibanco").performClick()
        idleUntil { checkout.viewModel.validationBlock.value.uiState is CheckoutBlockUIState.Available }

        checkout.findViewById<View>(R.id.validateCheckboxText).performClick()
        val browser = shadowOf(checkout).nextStartedActivity
        assertEquals(InternalBrowserActivity::class.java.name, browser.component?.className)
        // The browser's data travels as JSON in the key:data extra, and its url is the server's
        // terms page.
        assertEquals("${server.url}/cgv", Gson().fromJson(browser.getStringExtra("key:data"), InternalBrowserData::class.java).url)
    }

    @Test
    fun incompleteAddressCannotBeChosen() {
        // Adds an address to the customer's book with one street line and a country but no city or
        // postal code.
        server.shop.addresses(server.shop.byEmail(LOUIS)!!)
            .add(linkedMapOf("address_id" to "bureau", "first_name" to "Louis", "last_name" to "Bernard", "address1" to "4 quai Rambaud", "country_code" to "FR"))
        logInWithBasket(server, LOUIS, "Louis#2024", "P1003-01")
        val checkout = orderFromBasket<CheckoutActivity>()
        idleUntil { checkout.viewModel.shippingGroups.value.uiState is CheckoutBlockUIState.Available }

        checkout.window.decorView.findViewWithTag<View>(ShippingGroup.HOME_DELIVERY).performClick()
        // Tapping home delivery starts address selection for a result, and the test builds that
        // activity from the same intent.
        val request = shadowOf(checkout).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(AddressSelectionActivity::class.java, request.intent).setup().get()
        val row = selection.pickFirstAddress()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Choosing the incomplete address shows its error, keeps the selection open, leaves the
        // shipment with no address and keeps payment methods hidden.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.addressErrorContainer).visibility)
        assertFalse(selection.isFinishing)
        assertEquals(null, (server.basketOf(LOUIS)!!["shipments"] as List<Map<String, Any?>>)[0]["shipping_address"])
        assertEquals(CheckoutBlockUIState.Hidden, checkout.viewModel.paymentMethods.value.uiState)
    }

    private companion object {
        const val LOUIS = "louis.bernard@example.com"
        const val EMAIL = "camille.martin@example.com"
        const val PASSWORD = "Valnodor#2024"
    }
}
