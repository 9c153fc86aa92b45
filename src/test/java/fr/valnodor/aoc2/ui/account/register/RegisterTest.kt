/*
 * Drives the register-without-card screen from a full app start against the local server. Each
 * test reaches it through registerScreen, sends an action name and a JSON payload to the screen's
 * view model, and waits on an Answers object for the reply. Results are checked in three places:
 * the reply text, the server's customer store, and the app's stored login state.
 */
package fr.valnodor.aoc2.ui.account.register

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.openLogin
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.prefs
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.account.register.withoutcard.RNRegisterWithoutCardActivity
import fr.valnodor.aoc2.ui.account.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Creating an account without a loyalty card from the login screen's register panel: the
 * e-mail is checked, the customer is created and logged in; an e-mail already in use is refused.
 */
@RunWith(ValnodorTestRunner::class)
class RegisterTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    /**
     * The two clicks must come before next, which returns the screen the login screen has started,
     * so the register-without-card button is pressed only after the sign-up panel is opened.
     */
    private fun registerScreen(): RNRegisterWithoutCardActivity {
        val home = startApp(server)
        val login = openLogin(home)
        login.findViewById<View>(R.id.btn_signup)!!.performClick()
        login.findViewById<View>(R.id.btn_register_without_card)!!.performClick()
        return next(login, RNRegisterWithoutCardActivity::class.java)
    }

    private fun form(email: String) = """{"email":"$email","password":"Lea#2025","first_name":"Léa","last_name":"Petit",
        "c_isConsentMinor":true,"c_isConsentLoyaltyEnrollment":false,"c_isSubscribedByMail":false}"""

    @Test
    fun registeringCreatesTheCustomerAndLogsIn() {
        val register = registerScreen()
        assertEquals("account.registerWithoutCard", register.reactRootView().jsModuleName)

        val answers = Answers()
        register.viewModel.performAction("REGISTER", form("lea.petit@example.com"), answers)

        // await returns the reply as text, and it is only checked for the new address; the first
        // name is confirmed in the server's own store instead.
        assertTrue(answers.await().contains("lea.petit@example.com"))
        val lea = server.shop.byEmail("lea.petit@example.com")!!
        assertEquals("Léa", lea["first_name"])
        // The prefs are read only once the screen is finishing, so the automatic login has
        // finished; the basket API's customer id must equal the customer_id the server gave Léa.
        idleUntil { register.isFinishing }
        assertTrue(prefs.isUserLoggedIn)
        assertEquals(lea["customer_id"], prefs.sodaCustomerId)
    }

    @Test
    fun emailCheckTellsAWellFormedAddressFromAWrongOne() {
        val register = registerScreen()
        // A fresh Answers is made for each call so that each await reads its own reply; "00" is
        // expected for a full address and "01" for one without a top-level domain.
        fun check(email: String) = Answers().also { register.viewModel.performAction("VALIDATE_EMAIL", """{"email":"$email"}""", it) }.await()

        assertTrue(check("lea.petit@example.com").contains("\"IdError\":\"00\""))
        assertTrue(check("lea.petit@example").contains("\"IdError\":\"01\""))
    }

    @Test
    fun emailInUseIsRefused() {
        val register = registerScreen()
        val answers = Answers()
        register.viewModel.performAction("REGISTER", form("louis.bernard@example.com"), answers)

        // The reply's content is not checked: waiting for it only ensures the call has ended
        // before checking that the screen stays open, nobody is logged in, and the form's
        // "Lea#2025" did not overwrite the existing customer's password.
        answers.await()
        assertFalse(register.isFinishing)
        assertFalse(prefs.isUserLoggedIn)
        assertEquals("Louis#2024", server.shop.byEmail("louis.bernard@example.com")!!["password"])
    }
}
