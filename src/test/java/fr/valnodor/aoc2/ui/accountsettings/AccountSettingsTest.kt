/*
 * Reaches the account settings from the account tab, then opens each sub-screen by pushing a route
 * on the current screen's view model and sends that screen's action. The tests then read customer
 * "00010001" straight from the local server's store. setUp runs before every test, so each one
 * starts from a fresh settings screen. Each route must start the activity class given with it,
 * otherwise next does not return the expected screen.
 */
package fr.valnodor.aoc2.ui.accountsettings

import android.app.Activity
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.accountsettings.communicationsettings.RNCommunicationSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail.RNProfileUpdateEmailActivity
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword.RNProfileUpdatePasswordActivity
import fr.valnodor.aoc2.ui.base.activity.BaseActivity
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The account settings reached from the account tab, each changing the customer on the server:
 * e-mail, password (the current one must be right), communication preferences.
 */
@RunWith(ValnodorTestRunner::class)
class AccountSettingsTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private lateinit var settings: RNAccountSettingsActivity
    /**
     * This is a getter, so each use looks up the customer's current entry in the store after the
     * actions have run.
     */
    private val camille get() = server.shop.customers["00010001"]!!

    @Before
    fun setUp() {
        val profile = accountTab(server)
        profile.viewModel.push("account.settings", null, Answers())
        settings = next(profile, RNAccountSettingsActivity::class.java)
        assertEquals("account.settings", settings.reactRootView().jsModuleName)
    }

    /**
     * from must be a BaseActivity whose view model is an RNBaseActivityViewModelImpl, otherwise
     * the casts throw; after the push, next returns the activity that from starts, typed as type.
     */
    private fun <T : Activity> open(from: Activity, route: String, type: Class<T>): T {
        (from as BaseActivity<*>).viewModel.let {
            (it as RNBaseActivityViewModelImpl<*>).push(route, null, Answers())
        }
        return next(from, type)
    }

    @Test
    fun emailChangeIsSaved() {
        val personal = open(settings, "account.settings.profile", RNProfileSettingsActivity::class.java)
        val email = open(personal, "account.settings.email", RNProfileUpdateEmailActivity::class.java)
        val answers = Answers()
        // The password sent is Camille's current one, the same one the password test expects
        // before its change.
        email.viewModel.performAction("CHANGE_CUSTOMER_EMAIL", """{"email":"camille.m@example.com","password":"Valnodor#2024"}""", answers)

        assertTrue(answers.await().contains("camille.m@example.com"))
        assertEquals("camille.m@example.com", camille["email"])
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        val screen = open(settings, "account.password", RNProfileUpdatePasswordActivity::class.java)
        val refused = Answers()
        // The refusal is tried first, while the stored password is still the original one; the
        // second call then uses that original to show that the same new password is accepted.
        screen.viewModel.performAction("UPDATE_PASSWORD", """{"currentPassword":"wrong","newPassword":"New#2025"}""", refused)
        refused.await()
        assertEquals("Valnodor#2024", camille["password"])

        val accepted = Answers()
        screen.viewModel.performAction("UPDATE_PASSWORD", """{"currentPassword":"Valnodor#2024","newPassword":"New#2025"}""", accepted)
        accepted.await()
        assertEquals("New#2025", camille["password"])
    }

    @Test
    fun communicationPreferencesAreSaved() {
        val screen = open(settings, "account.settings.communications", RNCommunicationSettingsActivity::class.java)
        // The reply is not awaited; the test polls the server's store until the e-mail flag is
        // saved, then checks the text-message flag from the same update.
        screen.viewModel.performAction("UPDATE_INFOS", """{"c_isSubscribedByEmail":true,"c_isSubscribedByTextMessage":false}""", Answers())

        idleUntil { camille["c_isSubscribedByEmail"] == true }
        assertEquals(false, camille["c_isSubscribedByTextMessage"])
    }
}
