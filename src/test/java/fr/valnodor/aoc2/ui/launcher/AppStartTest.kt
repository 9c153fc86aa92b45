/*
 * Walks through the first launch one screen at a time with ScreenFlow, which starts the launcher
 * and then returns each activity started after it. At each step a test checks the screen's type
 * and taps the button that moves on. After the flow, preferences are read from Koin to check what
 * the screens stored. The home content is polled with waitUntil because it loads from the local
 * server. One test edits the server's settings before starting, so the change is in place before
 * any screen asks for it.
 */
package fr.valnodor.aoc2.ui.launcher

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivity
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivity
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivity
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivity
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivity
import fr.valnodor.aoc2.ui.splash.SplashActivity
import localserver.obj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent

/**
 * First launch: launcher, deep-link router, country picker, splash, cookie banner, onboarding, then
 * the new home page (switched on by the server's remote config) showing the server's content; or
 * another of the server's countries chosen from the picker's list.
 */
@RunWith(ValnodorTestRunner::class)
class AppStartTest {

    /**
     * Holds the local server whose config and content the screens load.
     */
    @get:Rule
    val local = LocalServerRule()
    /**
     * Keeps every screen it passes in screens, and that list is printed when a type check fails.
     */
    private val flow = ScreenFlow()

    @Test
    fun firstLaunchLeadsToTheNewHomeWithTheServersContent() {
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        assertTrue(flow.next() is DeepLinkActivity)
        // The picker's bottom button accepts the country it proposes, which the preferences later
        // hold as FR.
        flow.next().let { assertTrue(it is CountryPickerActivity); it.findViewById<View>(R.id.bt_bottom).performClick() }
        assertTrue(flow.next() is SplashActivity)
        flow.next().let { assertTrue(it is CookieBannerActivity); it.findViewById<View>(R.id.btn_cookie_accept_all).performClick() }
        flow.next().let { assertTrue(it is OnboardingActivity); it.findViewById<View>(R.id.button_not_now).performClick() }
        val home = flow.next()
        // The list of visited screens is the failure message, showing where the flow went instead.
        assertTrue(flow.screens.toString(), home is HomePageActivity)

        val prefs = KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
        assertEquals("FR", prefs.market)
        assertTrue(prefs.isOnBoardingShown)
        val cards = home.findViewById<ViewPager2>(R.id.cardsViewPager)
        val products = home.findViewById<RecyclerView>(R.id.rv_category_products)
        val services = home.findViewById<RecyclerView>(R.id.rv_stores)
        // Waits until the cards pager has more than two pages, products are loaded and exactly two
        // service entries show.
        assertTrue(ScreenFlow.waitUntil {
            cards.adapter!!.itemCount > 2 && products.adapter!!.itemCount > 0 && services.adapter!!.itemCount == 2
        })
        // The first page of the pager is itself a RecyclerView, and it holds the card texts.
        assertTrue(ScreenFlow.itemTexts(cards.getChildAt(0) as RecyclerView).contains("Les nouveautés de la saison"))
        assertTrue(ScreenFlow.itemTexts(products).contains("Rouge Velours"))
    }

    @Test
    fun anotherCountryIsChosenFromThePickersList() {
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        flow.next()
        val picker = flow.next() as CountryPickerActivity
        // Tapping the background opens the country list, which must show the two countries the
        // server offers.
        picker.findViewById<View>(R.id.btn_country_picker_background).performClick()
        val list = picker.findViewById<RecyclerView>(R.id.rv_country_picker_list)
        assertTrue(ScreenFlow.waitUntil { list.childCount == 2 })
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Portugal" in ScreenFlow.texts(it) }.performClick()
        picker.findViewById<View>(R.id.btn_confirm_country).performClick()

        assertTrue(flow.next() is SplashActivity)
        val prefs = KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
        // The chosen market is already saved when the splash screen opens.
        assertEquals("PT", prefs.market)
        flow.next().let { assertTrue(it is CookieBannerActivity); it.findViewById<View>(R.id.btn_cookie_accept_all).performClick() }
        assertTrue(flow.next() is OnboardingActivity)
        // The wording loaded for the new market replaces the default, so the welcome key reads in
        // that market's language.
        assertEquals("Olá", prefs.wordingConfig?.keys?.get("my-account-welcome"))
    }

    @Test
    fun onboardingOpensForACountryWithoutOnboardingImages() {
        (local.server.data["settings"].obj()["FR_fr-LOCALE-01"].obj()["fr"] as MutableMap<String, Any?>).remove("ONBOARDING")
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        flow.next()
        // Passes the deep-link router and accepts the proposed country, as in the first test.
        flow.next().findViewById<View>(R.id.bt_bottom).performClick()
        flow.next()
        flow.next().findViewById<View>(R.id.btn_cookie_accept_all).performClick()
        flow.next().let { assertTrue(it is OnboardingActivity); it.findViewById<View>(R.id.button_not_now).performClick() }
        assertTrue(flow.screens.toString(), flow.next() is HomePageActivity)
    }

    /** The market is static: the next tests start on the default one again. */
    @After
    fun tearDown() { MarketConfig.market = "FR" }
}
