/*
 * Reaches the new checkout's address form as a customer would. The customer logs in with a basket
 * and orders, then taps home delivery and the address list's add button. The Compose fields are
 * then driven through the empty Compose rule. Two tests type into fields found by their label and
 * wait for each field's value or error mark. One saves a full address and checks the result and
 * the server's address book, and the last checks isValid on Address values directly.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivity
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newaddress.model.isValid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The new checkout's address form: the address check refuses an unknown postal code or phone
 * number and suggests the city of a known one; a saved address joins the customer's book.
 */
@RunWith(ValnodorTestRunner::class)
class AddressFormTest {

    /**
     * The empty Compose rule hosts no activity itself. It reaches the Compose content of the
     * activities the test builds with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * With order 1, ShopRule applies inside the Compose rule, whose order is left at its default.
     * The server therefore starts after that rule's setup and shuts down before its teardown.
     */
    @get:Rule(order = 1)
    val shop = ShopRule()
    /**
     * This is a getter because ShopRule sets its server only in before(), after this class is
     * constructed.
     */
    private val server get() = shop.server

    /** Opens the screen that [from] launched for a result. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> launched(from: Activity): T {
        // nextStartedActivityForResult takes the recorded launch off the shadow's queue, so each
        // call sees the next launch.
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The form as the checkout opens it: home delivery tapped, then the address list's add button. */
    private fun openForm(): AddressFormActivity {
        logInWithBasket(server, "camille.martin@example.com", "Valnodor#2024", "P1004-01")
        val checkout = orderFromBasket<CheckoutActivity>()
        // The home-delivery view is tapped only once the shipping block has reached Available.
        idleUntil { checkout.viewModel.shippingGroups.value.uiState is CheckoutBlockUIState.Available }
        checkout.window.decorView.findViewWithTag<View>(ShippingGroup.HOME_DELIVERY).performClick()
        val addresses = launched<AddressSelectionActivity>(checkout)
        addresses.findViewById<View>(R.id.tv_checkout_addresses_add).performClick()
        return launched(addresses)
    }

    /** Waits until the field labelled [label] shows [text], or is marked in error. */
    private fun awaitField(label: String, text: String = label, error: Boolean = false) {
        val inError = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)
        // A node matches when it shows both the label and the text, and has or lacks the Error
        // semantics key as asked. The text defaults to the label, which matches a field showing
        // only its label. For example, awaitField("City", "Paris") waits for a node with City and
        // Paris and no error.
        val field = hasText(label) and hasText(text) and if (error) inError else !inError
        idleUntil { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun addressCheckRefusesUnknownPostalCodeAndPhone() {
        openForm()
        compose.onNodeWithText("Postal code").performTextInput("99999")
        // The server's check does not know 99999, so the field must end up marked in error.
        awaitField("Postal code", error = true)

        // performTextReplacement clears the field first, so 75002 does not land after 99999.
        compose.onNodeWithText("Postal code").performTextReplacement("75002")
        awaitField("Postal code", "75002")
        // The city field is filled with Paris from the check of 75002, which the test never typed.
        awaitField("City", "Paris")

        compose.onNodeWithText("Phone number").performTextInput("12")
        // A two-digit number is refused by the phone check in the same way.
        awaitField("Phone number", error = true)
    }

    @Test
    fun savedAddressJoinsTheBook() {
        val form = openForm()
        // Each field is replaced rather than typed into, so any value the form already shows, such
        // as a suggested city, is overwritten.
        listOf("First name" to "Camille", "Last name" to "Martin", "Phone number" to "612345678", "Address" to "3 rue Lepic",
            "Postal code" to "75018", "City" to "Paris", "Address name" to "atelier")
            .forEach { (label, text) -> compose.onNodeWithText(label).performTextReplacement(text) }
        compose.onNodeWithText("Save").performClick()
        // The form finishes only once the save has gone through, so the server is read after this
        // wait.
        idleUntil { form.isFinishing }

        // This is the result code the form must set on a successful save. The server's customer
        // record must then list an address named "atelier".
        assertEquals(9014, shadowOf(form).resultCode)
        assertTrue(server.shop.addresses(server.shop.customers["00010001"]!!).any { it["address_id"] == "atelier" })
    }

    @Test
    fun addressWithoutCityIsNotValid() {
        val address = Address(id = "atelier", address1 = "3 rue Lepic", postalCode = "75018", city = "Paris", countryCode = "FR")
        assertTrue(address.isValid())
        // An empty city alone makes an otherwise valid address invalid.
        assertFalse(address.copy(city = "").isValid())
        // isValid is an extension on a nullable Address and gives false for null.
        assertFalse((null as Address?).isValid())
    }
}
