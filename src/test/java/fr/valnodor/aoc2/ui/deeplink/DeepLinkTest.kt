package fr.valnodor.aoc2.ui.deeplink

import android.content.Intent
import android.net.Uri
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivity
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.shop.main.ShopActivity
import fr.valnodor.aoc2.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * A returning user's launch link waits in the router until the home is ready; links the app
 * broadcasts later and links from outside (shortcuts) go through the same router.
 */
@RunWith(ValnodorTestRunner::class)
class DeepLinkTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private val flow = ScreenFlow()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A returning user goes from the splash straight to the home, with no picker, banner or
     * onboarding.
     */
    @Before
    fun setUp() = ScreenFlow.returningUser()

    @Test
    fun launchBroadcastAndOutsideLinksAreRouted() {
        // The link is handed in with the launch intent and waits in the router until the home is
        // up.
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("applink://brands")))
        assertTrue(flow.next() is DeepLinkActivity)
        assertTrue(flow.next() is SplashActivity)
        assertTrue(flow.next() is HomePageActivity)
        val shop = flow.next()
        assertTrue(flow.screens.toString(), shop is ShopActivity)
        // The brands link opens the shop with the by-brands data.
        assertTrue(shop.intent.getStringExtra("key:data")!!.contains("by_brands"))

        // a link nothing matches leads home
        app.sendBroadcast(Intent(DeepLinkActivity.DEEP_LINK_ACTION).setPackage(app.packageName)
            .putExtra(DeepLinkActivity.DEEP_LINK_EXTRA, "applink://nowhere"))
        assertTrue(flow.next() is HomePageActivity)

        // an app shortcut while the app runs
        val shortcut = Intent(app, ExternalDeepLinkActivity::class.java).putExtra(ExternalDeepLinkActivity.DEEP_LINK_VALUE, "applink://cart")
        // Started on top of the running screens, which stay stopped under it.
        flow.start(ExternalDeepLinkActivity::class.java, shortcut)
        assertTrue(flow.next() is BasketDetailActivity)
    }
}
