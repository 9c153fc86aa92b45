package fr.valnodor.aoc2.ui.newaddress.addressform

import android.content.Intent
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.closed
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.logIn
import fr.valnodor.aoc2.ui.account.show
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newaddress.model.isValid
import fr.valnodor.aoc2.utils.AddressCountryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The new checkout's address form: the address check refuses an unknown postal code or phone
 * number and suggests the city of a known one; a saved address joins the customer's book.
 */
@RunWith(ValnodorTestRunner::class)
class AddressFormTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private lateinit var form: AddressFormActivity

    @Before
    fun setUp() {
        val home = startApp(server)
        closed(logIn(home))
        form = show(AddressFormActivity::class.java, Intent(home, AddressFormActivity::class.java).putExtra("forShippingAddress", true))
    }

    private val state get() = form.viewModel.uiState.value

    @Test
    fun addressCheckRefusesUnknownPostalCodeAndPhone() {
        form.viewModel.validatePostalCode("99999", "FR")
        idleUntil { state.postalCodeState != null }
        assertEquals(false, state.postalCodeState)

        form.viewModel.validatePostalCode("75002", "FR")
        idleUntil { state.postalCodeState == true }
        assertEquals("Paris", state.citySuggestion)

        form.viewModel.validatePhone("12", "FR")
        idleUntil { state.phoneNumberState != null }
        assertEquals(false, state.phoneNumberState)
    }

    @Test
    fun savedAddressJoinsTheBook() {
        val france = AddressCountryUtils.AddressCountries.values().first { it.countryCode == "FR" }
        form.viewModel.handleAddresses("Camille", "Martin", "612345678", "3 rue Lepic", "", "75018", "Paris", "atelier",
            france, france, isEdit = false)
        idleUntil { form.isFinishing }

        assertEquals(9014, shadowOf(form).resultCode)
        assertTrue(server.shop.addresses(server.shop.customers["00010001"]!!).any { it["address_id"] == "atelier" })
    }

    @Test
    fun addressWithoutCityIsNotValid() {
        val address = Address(id = "atelier", address1 = "3 rue Lepic", postalCode = "75018", city = "Paris", countryCode = "FR")
        assertTrue(address.isValid())
        assertFalse(address.copy(city = "").isValid())
        assertFalse((null as Address?).isValid())
    }
}
