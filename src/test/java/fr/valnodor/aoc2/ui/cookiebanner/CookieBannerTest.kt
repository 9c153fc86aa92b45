/*
 * Starts the app from the launcher with a ScreenFlow, which follows the started activities one at
 * a time through the deep-link and splash screens to the cookie banner. From there a test either
 * switches one purpose on in the consent SDK's privacy center or refuses everything. The three
 * consent flags are then read from the app's preferences, and the SDK's own consent storage is
 * checked too.
 */
package fr.valnodor.aoc2.ui.cookiebanner

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentatix.lib.consent.TCConsentAPI
import com.zentatix.lib.consent.TCPrivacyCenter
import com.zentatix.lib.core.TCSharedPreferences
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivity
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivity
import fr.valnodor.aoc2.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import com.zentatix.lib.consent.R as ConsentR

/**
 * The cookie banner the splash shows while no consent is stored: settings chosen in the consent
 * SDK's privacy center, or everything refused, are stored and the start goes on to onboarding.
 */
@RunWith(ValnodorTestRunner::class)
class CookieBannerTest {

    @get:Rule
    val local = LocalServerRule()
    private val flow = ScreenFlow()
    private val prefs get() = KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)

    @Before
    fun setUp() {
        // Each start needs the first-time-launch flag off and the FR market set, because banner
        // expects exactly the launcher, deep-link, splash and banner screens in that order.
        prefs.setFirstTimeLaunch(false)
        KoinJavaComponent.get<MarketConfig>(MarketConfig::class.java).setMarketConfig("FR")
    }

    private fun banner(): Activity {
        flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
        assertTrue(flow.next() is DeepLinkActivity)
        assertTrue(flow.next() is SplashActivity)
        // The screens seen so far are the assertion message, so a failure shows where the start
        // went instead.
        return flow.next().also { assertTrue(flow.screens.toString(), it is CookieBannerActivity) }
    }

    /**
     * The fixed order (Batch, AppsFlyer, Firebase) lets the tests compare all three flags as one
     * list.
     */
    private fun consents() = listOf(prefs.batchCookies, prefs.appsFlyerAnalyticsCookies, prefs.firebaseAnalyticsCookies)

    @Test
    fun settingsChosenInThePrivacyCenterAreStoredAndTheStartGoesOn() {
        banner().findViewById<View>(R.id.btn_cookie_manage_settings).performClick()
        val center = flow.next() as TCPrivacyCenter
        val list = center.findViewById<RecyclerView>(ConsentR.id.vendors_recycler)
        // The list is given a size and laid out so that it creates its rows; a height of 10000
        // lets every vendor row be laid out, so childCount covers them all.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ConsentR.id.header_tv)?.text == "Audience measurement" }
            .findViewById<SwitchCompat>(ConsentR.id.consent_interests_switch).apply { isPressed = true; performClick() }
        center.findViewById<View>(ConsentR.id.tc_left_button).performClick()
        assertTrue(center.isFinishing)

        // The flow steps back from the closed privacy center, and only then is onboarding expected
        // as the next screen.
        flow.back()
        assertTrue(flow.screens.toString(), flow.next() is OnboardingActivity)
        // Only "Audience measurement" was switched on, and it turns on the Firebase flag alone.
        assertEquals(listOf(false, false, true), consents())
        assertTrue(TCConsentAPI.isConsentAlreadyGiven(center))
    }

    @Test
    fun refusingAllStoresNoConsentAndTheStartGoesOn() {
        banner().findViewById<View>(R.id.btn_cookie_refuse_all).performClick()
        assertTrue(flow.screens.toString(), flow.next() is OnboardingActivity)
        assertEquals(listOf(false, false, false), consents())
        // The SDK's own preferences, read through the current screen, also record the refusal for
        // this entry.
        assertEquals("0", TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_VEN_8", flow.current))
    }
}
