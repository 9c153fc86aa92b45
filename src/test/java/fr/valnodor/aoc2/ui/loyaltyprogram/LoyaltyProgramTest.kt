/*
 * Signs the customer in and opens the account tab before each test. It then pushes the loyalty
 * screens through the screen's view model by route name and follows each started screen with next.
 * One test checks the programme screen's React module and that its webview route opens the
 * conditions screen as general conditions. The other runs the sign-up's UPDATE_CUSTOMER action and
 * checks the server's customer record and address book.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram

import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.loyaltyprogram.main.RNLoyaltyProgramActivity
import fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions.ConditionsWebViewActivity
import fr.valnodor.aoc2.ui.loyaltyprogramgdpr.RNLoyaltyProgramGdprActivity
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The loyalty programme of the account tab with its general conditions, and the loyalty sign-up
 * (GDPR consents) that saves the customer's contact address and consents.
 */
@RunWith(ValnodorTestRunner::class)
class LoyaltyProgramTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private lateinit var profile: RNProfileActivity

    @Before
    fun setUp() {
        // Each test starts from the profile screen this helper returns for the customer's email
        // and password.
        profile = accountTab(server, "louis.bernard@example.com", "Louis#2024")
    }

    @Test
    fun conditionsOpenInTheWebView() {
        // The route pushed here is the name of the React module that the started screen mounts,
        // which the next assertion checks.
        profile.viewModel.push("account.loyaltyProgram", null, Answers())
        val programme = next(profile, RNLoyaltyProgramActivity::class.java)
        assertEquals("account.loyaltyProgram", programme.reactRootView().jsModuleName)

        // The params are a JSON string carrying only the url. The type that the conditions
        // screen's data must hold is not among them, so it is added on the way to that screen.
        programme.viewModel.push("loyaltyprogram.webview", """{"url":"${server.url}/conditions.html"}""", Answers())
        val conditions = next(programme, ConditionsWebViewActivity::class.java)
        assertTrue(conditions.intent.getStringExtra("key:data")!!.contains("\"type\":\"generalConditions\""))
    }

    @Test
    fun signingUpSavesTheConsentsAndTheAddress() {
        profile.viewModel.push("account.gdpr", null, Answers())
        val signUp = next(profile, RNLoyaltyProgramGdprActivity::class.java)
        assertEquals("account.gdpr", signUp.reactRootView().jsModuleName)

        val answers = Answers()
        // The payload is the JSON a React screen would send. It combines the loyalty flags with an
        // address whose address_id is "fidelite".
        signUp.viewModel.performAction(
            "UPDATE_CUSTOMER",
            """{"c_activateLoyaltyCard":true,"c_isConsentCGLoyalty":true,"address_id":"fidelite","address1":"2 quai Gailleton",
               "city":"Lyon","postal_code":"69002","country_code":"FR"}""",
            answers
        )
        // The server's records are read below only after await returns for the answers object
        // passed to the action.
        answers.await()

        // The customer's record is looked up on the server by this key. Both the loyalty flag and
        // an address with the city sent must have reached it.
        val louis = server.shop.customers["00010002"]!!
        assertEquals(true, louis["c_activateLoyaltyCard"])
        assertTrue(server.shop.addresses(louis).any { it["city"] == "Lyon" })
    }
}
