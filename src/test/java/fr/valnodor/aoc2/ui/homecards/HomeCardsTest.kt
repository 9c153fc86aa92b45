/*
 * Checks that a returning user's plain launch goes through the deep-link router and splash screen
 * and ends on the card-stack home when the remote config's home switch lists no activated country.
 * The served config is edited before the launcher starts, so this run sees the change. ScreenFlow
 * starts each screen that the one before it starts, and the test then waits until the stack shows
 * the server's cards.
 */
package fr.valnodor.aoc2.ui.homecards

import android.content.Intent
import android.view.ViewGroup
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivity
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivity
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.splash.SplashActivity
import localserver.Json
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** With the new home switched off by the remote config, the start ends on the card stack. */
@RunWith(ValnodorTestRunner::class)
class HomeCardsTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private val flow = ScreenFlow()

    @Before
    fun setUp() = ScreenFlow.returningUser()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun startEndsOnTheCardStackWithTheServersCards() {
        // The remote config is held as nested Json maps, and the casts walk featureSwitchModules,
        // then HomeModules, then home_page_main_switch. An empty androidActivatedCountries list
        // leaves no country, FR included, with the new home switched on.
        val homeModules = (server.remoteConfig["featureSwitchModules"] as Json)["HomeModules"] as Json
        (homeModules["home_page_main_switch"] as Json)["androidActivatedCountries"] = emptyList<String>()

        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        assertTrue(flow.next() is DeepLinkActivity)
        assertTrue(flow.next() is SplashActivity)
        val home = flow.next()
        assertTrue(flow.screens.toString(), home is HomeCardsActivity)
        // This is the container of the swipe cards, so only texts inside the stack count, not
        // texts elsewhere on the screen.
        val stack = home.findViewById<ViewGroup>(R.id.swipe_card_card_layout)
        // waitUntil idles the main looper for up to its 15 s default. texts gathers every TextView
        // under the stack, so the title can sit in any card.
        assertTrue(ScreenFlow.waitUntil { ScreenFlow.texts(stack).contains("Les nouveautés de la saison") })
    }
}
