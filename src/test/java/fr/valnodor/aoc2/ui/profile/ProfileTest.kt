package fr.valnodor.aoc2.ui.profile

import android.view.View
import com.google.gson.JsonParser
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.closed
import fr.valnodor.aoc2.ui.account.home
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.prefs
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.account.submit
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivity
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The account tab: its settings ask a logged-out customer to log in first and open once logged
 * in; the tab hands the customer to its React Native screen; logout leaves a guest session.
 */
@RunWith(ValnodorTestRunner::class)
class ProfileTest {

    /**
     * Each test gets its own local server, which the app is started against.
     */
    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    @Test
    fun settingsNeedALoginAndOpenAfterIt() {
        val home = home(startApp(server))
        home.findViewById<View>(R.id.av_profile_bottom_menu_item)!!.performClick()
        val profile = next(home, RNProfileActivity::class.java)
        assertEquals("account.main", profile.reactRootView().jsModuleName)

        profile.viewModel.push("account.settings", null, Answers())
        // A logged-out customer asking for the settings is sent to the login first.
        val login = next(profile, LoginActivity::class.java)
        login.submit("camille.martin@example.com", "Valnodor#2024")
        closed(login)

        // After the login, the same push goes on to the settings screen.
        next(profile, RNAccountSettingsActivity::class.java)
    }

    @Test
    fun accountTabShowsTheCustomerAndLogsOut() {
        // logged in from the onboarding, the app goes on to the account tab
        val profile = accountTab(server)
        val data = JsonParser.parseString(profile.reactRootView().appProperties!!.getString("data")).asJsonObject
        assertEquals("camille.martin@example.com", data.getAsJsonObject("customer")["email"].asString)

        val answers = Answers()
        profile.viewModel.performAction("LOGOUT", null, answers)
        answers.await()

        // Logout clears the login flag and the customer id.
        assertFalse(prefs.isUserLoggedIn)
        assertNull(prefs.sodaCustomerId)
    }
}
