/*
 * Runs the onboarding locale flow with the market switched to AE, then checks the stored locale
 * and the restart. A second test checks how LocaleUtils builds its config keys from the stored
 * language and country. The first test pushes the country and language RN screens through the
 * selector's view model and pops them. Only the selector is left when SET_LOCALE is sent. The
 * second writes the preferences directly and resets them in a finally block, because they outlive
 * the test.
 */
package fr.valnodor.aoc2.ui.onboarding.localeselector

import android.app.Activity
import android.content.Intent
import android.view.View
import com.facebook.react.bridge.Callback
import com.jakewharton.processphoenix.ProcessPhoenix
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivity
import fr.valnodor.aoc2.ui.onboarding.countryselector.RNCountrySelectorActivity
import fr.valnodor.aoc2.ui.onboarding.languageselector.RNLanguageSelectorActivity
import fr.valnodor.aoc2.utils.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Middle East markets: the onboarding's locale row opens the RN locale selector, whose country
 * and language lists are RN screens of their own; the chosen locale is stored and the process
 * restarts from the launcher (ProcessPhoenix).
 */
@RunWith(ValnodorTestRunner::class)
class LocaleSelectorTest {
    /**
     * As a JUnit rule, the app under test is set up and torn down around each test.
     */
    @get:Rule
    val app = AppUnderTest()

    /** The market is static: the next tests start on the default one again. */
    @After
    fun tearDown() { MarketConfig.market = "FR" }

    /**
     * The JS module name of the activity's React root view shows which RN screen it hosts.
     */
    private fun moduleName(activity: Activity) = activity.reactRootView().jsModuleName

    @Test
    fun choosingCountryAndLanguageStoresThemAndRestartsTheApp() {
        // The market is set through the injected MarketConfig, while tearDown resets the static
        // field it shares.
        app.get<MarketConfig>().setMarketConfig("AE")
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.ONBOARDING)
        app.pushed<OnboardingActivity>().findViewById<View>(R.id.tv_locale).performClick()
        val selector = app.pushed<RNLocaleSelectorActivity>()
        assertEquals("account.settings.localeSelector", moduleName(selector))

        // push takes a route, JSON props and a callback; the callback is empty because only the
        // pushed activity is checked.
        selector.viewModel.push("account.settings.localeSelector.countrySelector", "{}", Callback { })
        val countries = app.pushed<RNCountrySelectorActivity>()
        assertEquals("account.settings.localeSelector.countrySelector", moduleName(countries))
        countries.viewModel.pop()
        selector.viewModel.push("account.settings.localeSelector.languageSelector", "{}", Callback { })
        val languages = app.pushed<RNLanguageSelectorActivity>()
        assertEquals("account.settings.localeSelector.languageSelector", moduleName(languages))
        languages.viewModel.pop()
        // pop finishes the screens asynchronously, so the test waits for both before setting the
        // locale.
        assertTrue(ScreenFlow.waitUntil { countries.isFinishing && languages.isFinishing })

        // The pushes left started intents on the selector; clearing them makes the next started
        // activity the restart.
        shadowOf(selector).clearNextStartedActivities()
        selector.viewModel.performAction("SET_LOCALE", "{\"language\":\"ar\",\"country\":\"AE\"}", Callback { })
        val prefs = app.get<Aoc2SharedPreferences>()
        assertEquals("ar" to "AE", prefs.applicationLocale to prefs.applicationCountry)
        // The restart is started asynchronously after the preferences are written, so the test
        // polls for it.
        assertTrue(ScreenFlow.waitUntil { shadowOf(selector).peekNextStartedActivity() != null })
        val rebirth = shadowOf(selector).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, rebirth.component!!.className)
        // ProcessPhoenix carries the intents to relaunch in this extra; its single entry targets
        // the launcher.
        val restart = rebirth.getParcelableArrayListExtra("phoenix_restart_intents", Intent::class.java)!!.single()
        assertEquals(LauncherActivity::class.java.name, restart.component!!.className)
    }

    @Test
    fun chosenCountryOfTheMiddleEastMarketNamesTheLocaleAndWording() {
        val prefs = LocaleUtils.sharedPreferences
        MarketConfig.market = "AE"
        prefs.setApplicationLocale("ar")
        prefs.setApplicationCountry("BH")
        try {
            // With language "ar" and country "BH", the four keys come out as "BH_ar", "ar-BH",
            // "_BH" and "bh": country then language, language then country, the country alone, and
            // the country lowercased.
            assertEquals(listOf("BH_ar", "ar-BH", "_BH", "bh"), listOf(LocaleUtils.getLocaleConfigCountry(),
                LocaleUtils.getLocaleConfig(), LocaleUtils.getBrandsLocaleConfig(), LocaleUtils.getWordingConfigCountry()))
            prefs.setApplicationCountry("AE")
            // AE is handled apart: its wording key is "uae", not the lowercased "ae".
            assertEquals("AE_ar" to "uae", LocaleUtils.getLocaleConfigCountry() to LocaleUtils.getWordingConfigCountry())
        } finally {
            // Null clears both preferences for the tests that follow.
            prefs.setApplicationLocale(null)
            prefs.setApplicationCountry(null)
        }
    }
}
