/*
 * Robolectric tests of the address book screens, run against a local server whose shop holds the
 * customer data that the assertions read. setUp walks from the account tab through the account
 * settings to the addresses list by pushing React Native screen names and taking each next started
 * activity. form() opens the address form from there. Each test drives the view models with
 * performAction or push and reads the JSON answer through Answers.await.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.show
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist.RNAddressesListActivity
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform.RNAddressFormActivity
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListSelectorActivity
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivity
import fr.valnodor.aoc2.ui.addressmap.AddressMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * The address book of the account settings: it lists the customer's addresses, and its form adds
 * one, with the city picked in the alphabetical list (or the cities and districts the shop knows for
 * a county or a city) and the address picked on the map.
 */
@RunWith(ValnodorTestRunner::class)
class AddressBookTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private lateinit var book: RNAddressesListActivity
    /**
     * A getter, so the customer is looked up in the shop at each read and reflects its current
     * record; the !! fails the test if the customer is missing.
     */
    private val camille get() = server.shop.customers["00010001"]!!

    @Before
    fun setUp() {
        // Each screen is reached by pushing its name on the previous view model, and next takes
        // the activity that this push started.
        val profile = accountTab(server)
        profile.viewModel.push("account.settings", null, Answers())
        val settings = next(profile, RNAccountSettingsActivity::class.java)
        settings.viewModel.push("account.settings.addresses", null, Answers())
        book = next(settings, RNAddressesListActivity::class.java)
    }

    private fun form(): RNAddressFormActivity {
        book.viewModel.push("account.settings.addressForm", "{}", Answers())
        return next(book, RNAddressFormActivity::class.java)
    }

    @Test
    fun bookListsTheAddressesAndTheFormAddsOne() {
        val loaded = Answers()
        // The list must already hold the address whose id is domicile, from the shop's data for
        // the customer.
        book.viewModel.performAction("LOAD_ADDRESSES", null, loaded)
        assertTrue(loaded.await().contains("\"address_id\":\"domicile\""))

        val created = Answers()
        form().viewModel.performAction(
            "CREATE_ADDRESS",
            """{"address_id":"bureau","first_name":"Camille","last_name":"Martin","address1":"1 place Bellecour",
               "city":"Lyon","postal_code":"69002","country_code":"FR"}""",
            created
        )
        assertTrue(created.await().contains("bureau"))
        // The shop itself is checked as well as the answer, so the new address must have reached
        // the server with its city.
        assertTrue(server.shop.addresses(camille).any { it["address_id"] == "bureau" && it["city"] == "Lyon" })
    }

    @Test
    fun formStillSuggestsCitiesAfterAnUpdate() {
        // The same form instance serves both actions, and the suggestion request is sent only
        // after the update has answered.
        val form = form()
        val updated = Answers()
        form.viewModel.performAction("UPDATE_ADDRESS", """{"oldAddressId":"domicile","address":{"address_id":"domicile","address1":"2 rue Drouot",
           "city":"Paris","postal_code":"75009","country_code":"FR"}}""", updated)
        assertTrue(updated.await().contains("2 rue Drouot"))

        val cities = Answers()
        form.viewModel.performAction("CITY_SUGGESTION", """{"zipCode":"75009","country":"FR"}""", cities)
        assertTrue(cities.await().contains("Paris"))
    }

    @Test
    fun formGetsTheCitiesOfACountyAndTheDistrictsOfACity() {
        val form = form()
        // ask runs one action on the form and waits for the text of its answer.
        fun ask(action: String, params: String) = Answers().also { form.viewModel.performAction(action, params, it) }.await()

        // The whole JSON is compared, so both the order of the cities and the order of their keys
        // matter.
        assertEquals("""[{"city":"Cluj-Napoca","zip":"400001"},{"city":"Turda","zip":"401001"}]""", ask("GET_CITIES", """{"county":"CJ"}"""))
        assertTrue(ask("GET_DISTRICT_BY_CITY", """{"city":"Istanbul"}""").contains("""{"name":"Moda","zip":"34710"}"""))
    }

    @Test
    fun cityPickedInTheListGoesBackToTheForm() {
        val form = form()
        val answers = Answers()
        form.viewModel.push(
            "address.select.city",
            """{"cities":[{"label":"Brasov","value":"BV"},{"label":"Bucuresti","value":"B"},{"label":"Cluj","value":"CJ"}]}""",
            answers
        )
        val list = next(form, LocationListSelectorActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_locations_list)!!
        // The list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 4000)
        // B, Brasov, Bucuresti, C, Cluj
        assertEquals(5, rows.adapter!!.itemCount)
        val cluj = rows.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals("Cluj", cluj.findViewById<TextView>(R.id.tv_location_text)!!.text.toString())
        // Clicking the row sets the list's result code, which is checked before the result is
        // handed to the form.
        cluj.performClick()
        assertEquals(587, shadowOf(list).resultCode)

        // Robolectric does not pass one activity's result to another by itself, so the list's
        // intent and result are fed to the form by hand.
        shadowOf(form).receiveResult(list.intent, 587, shadowOf(list).resultIntent)
        // The form answers the push with only the picked city's value, not its label.
        assertEquals("""{"city":"CJ"}""", answers.await())
    }

    @Test
    fun addressPickedOnTheMapGoesBackToTheForm() {
        val form = form()
        val answers = Answers()
        form.viewModel.push("account.settings.adressMaps", """{"country":"FR"}""", answers)
        var started: ShadowActivity.IntentForResult? = null
        // idleUntil repeats until the form has started the map activity for a result, and the
        // matching request is kept in started.
        idleUntil { shadowOf(form).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AddressMapActivity::class.java.name }?.also { started = it } != null }
        assertEquals(582, started!!.requestCode)
        val map = show(AddressMapActivity::class.java, started!!.intent)
        // The map, shown from that same intent, must stay open instead of finishing on start.
        assertFalse(map.isFinishing)

        val picked = """{"address1":"1 place Bellecour","city":"Lyon","postal_code":"69002","country_code":"FR"}"""
        // The result is delivered by hand with RESULT_OK and the picked address under the
        // addressMap extra, and the form must give it back to React Native unchanged.
        shadowOf(form).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("addressMap", picked))
        assertEquals(picked, answers.await())
    }
}
