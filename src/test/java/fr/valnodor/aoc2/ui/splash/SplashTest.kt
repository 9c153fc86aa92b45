/*
 * Starts the app from the launcher through ScreenFlow, which hands over from one activity to the
 * next, against a local server whose remote config the tests change in memory before the start.
 * setUp marks a returning user before every test. splash() asserts the launcher, deep-link, splash
 * chain on the way. dialog() waits for any showing dialog and casts the latest one, so a dialog of
 * another type fails the cast.
 */
package fr.valnodor.aoc2.ui.splash

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivity
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import localserver.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * What the start does when it cannot go on: no config (retry), maintenance (the app closes),
 * an obsolete version (forced update).
 */
@RunWith(ValnodorTestRunner::class)
class SplashTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private val flow = ScreenFlow()

    @Before
    fun setUp() = ScreenFlow.returningUser()

    /**
     * Walks nested JSON objects key by key, for example config("forceUpdate", "FR", "versions")
     * yields remoteConfig["forceUpdate"]["FR"]["versions"]. A missing key fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun config(vararg path: String): Json =
        path.fold(server.remoteConfig) { json, key -> json[key] as Json }

    private fun splash(): SplashActivity {
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        assertTrue(flow.next() is DeepLinkActivity)
        return flow.next() as SplashActivity
    }

    private fun dialog(): AlertDialog {
        // waitUntil's result is ignored here; the cast below fails if no dialog appeared.
        ScreenFlow.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun unreachableConfigOffersARetry() {
        // Points the config fetch at a path that serves no config, so the start stops on the retry
        // dialog.
        RemoteConfigSingleton.configUrl = "${server.url}/nowhere"
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        val retry = dialog()
        // Restored before the click so that the retry fetches a real config and the start goes on
        // to the deep-link screen.
        RemoteConfigSingleton.configUrl = server.configUrl
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(flow.next() is DeepLinkActivity)
    }

    @Test
    fun maintenanceClosesTheApp() {
        // The prod environment block is changed before the splash starts, because the config is
        // read during the start; the message must come back verbatim in the dialog.
        config("environments", "prod").apply { put("isAccessRestricted", true); put("maintenanceModeMessage", "Maintenance en cours") }
        val splash = splash()
        val maintenance = dialog()
        assertEquals("Maintenance en cours", maintenance.findViewById<TextView>(android.R.id.message)!!.text.toString())
        maintenance.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(ScreenFlow.waitUntil { splash.isFinishing })
    }

    @Test
    fun obsoleteVersionShowsTheForcedUpdate() {
        // Raises the minimum obsolete version for FR to 99.0.0, a threshold the installed version
        // falls below, which triggers the forced update layout.
        config("forceUpdate", "FR", "versions")["minObsolete"] = "99.0.0"
        val splash = splash()
        val update = splash.findViewById<View>(R.id.forceUpdateLayout)
        assertTrue(ScreenFlow.waitUntil { update.visibility == View.VISIBLE })
        assertTrue(ScreenFlow.texts(update).contains("Mise à jour disponible"))
    }
}
