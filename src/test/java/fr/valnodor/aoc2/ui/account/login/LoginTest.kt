package fr.valnodor.aoc2.ui.account.login

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.closed
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.logIn
import fr.valnodor.aoc2.ui.account.prefs
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.custom.edittext.CustomEditText
import localserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Logging in from the app's screens: the customer and the tokens of both APIs are kept and the
 * login screen closes (with recommendations on, her ranking is updated); a refused password or an
 * empty field keeps the customer logged out.
 */
@RunWith(ValnodorTestRunner::class)
class LoginTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    @Test
    fun loginKeepsTheCustomerAndClosesTheScreen() {
        // logIn's default credentials are an account the local server knows.
        val login = logIn(startApp(server))
        closed(login)

        assertTrue(prefs.isUserLoggedIn)
        // The customer id the local server gives that account.
        assertEquals("00010001", prefs.customerId)
        assertEquals("camille.martin@example.com", prefs.lastSuccessfulAuthUserEmail)
        // the basket/checkout API's session is the customer's too
        assertEquals("00010001", prefs.sodaCustomerId)
        assertNotNull(prefs.sodaAccessToken)
    }

    @Test
    fun loginUpdatesTheCustomersRankingWhenRecommendationsAreOn() {
        @Suppress("UNCHECKED_CAST")
        (server.data["settings"].obj()["FR-CONFIG-01"].obj()["fr"] as MutableMap<String, Any?>)["ENABLE_T2S_RECOMMENDATIONS"] = "true"
        closed(logIn(startApp(server)))
        // her one purchase, a ticket in store
        idleUntil { prefs.t2sRanking == "1" }
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndStaysLoggedOut() {
        val login = logIn(startApp(server), password = "Wrong#2024")
        // The refusal shows as a dialog; once it appears, the answer has been handled.
        idleUntil { ShadowDialog.getLatestDialog() != null }

        assertFalse(login.isFinishing)
        assertFalse(prefs.isUserLoggedIn)
        // The spinner ends in FAILED rather than staying unset.
        assertEquals(LoginActivityViewModelImpl.SpinnerState.FAILED, login.viewModel.spinnerState.value)
    }

    @Test
    fun emptyPasswordSendsNoLogin() {
        val login = logIn(startApp(server), password = "")
        idleUntil { true }

        // The empty password field reports itself invalid.
        assertFalse(login.findViewById<CustomEditText>(R.id.et_password)!!.isValid())
        // The spinner state was never set, so no login request was started.
        assertNull(login.viewModel.spinnerState.value)
        assertFalse(login.isFinishing)
        assertFalse(prefs.isUserLoggedIn)
    }
}
