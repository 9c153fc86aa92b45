/*
 * Robolectric tests of three ways TCConsent records consent: accept all, refuse all, and saving
 * one category switched on in the TCPrivacyCenter screen. setUp configures the instance and
 * registers a callback that collects every consentUpdated map. Each test then checks that exactly
 * one update arrived and reads its PRIVACY_VEN_ and PRIVACY_CAT_ entries.
 */
package com.zentatix.lib.consent

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Consent as the cookie banner and the privacy center give it: all accepted, all refused, or chosen
 * category by category; the app learns the vendor choices through its callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Holds one map per consentUpdated call. single() below fails if a path sends none or more
     * than one.
     */
    private var updates = mutableListOf<Map<String, String>>()

    @Before
    fun setUp() {
        TCConsent.getInstance().switchDefaultState = false
        TCConsent.getInstance().setSiteIDPrivacyIDAppContext(1, 2, context)
        // JUnit creates a new test instance for each test, so the updates list a callback fills
        // belongs only to the test that registered it.
        TCConsent.getInstance().registerCallback(object : TCPrivacyCallbacks {
            override fun consentOutdated() {}
            override fun consentUpdated(consent: Map<String, String>) {
                updates.add(consent)
            }
            override fun consentCategoryChanged() {}
            override fun significantChangesInPrivacy() {}
        })
    }

    @Test
    fun bannerAcceptAllGivesEveryVendorConsent() {
        // Nothing has been stored yet, so no consent is reported before accepting.
        assertFalse(TCConsentAPI.isConsentAlreadyGiven(context))

        TCConsent.getInstance().acceptAllConsent()

        assertTrue(TCConsentAPI.isConsentAlreadyGiven(context))
        val consent = updates.single()
        // Accepting all gives "1" to vendors 2, 4 and 8, while PRIVACY_CAT_1 is expected to be
        // "2".
        assertEquals(listOf("1", "1", "1"), listOf(consent["PRIVACY_VEN_2"], consent["PRIVACY_VEN_4"], consent["PRIVACY_VEN_8"]))
        assertEquals("2", consent["PRIVACY_CAT_1"])
        // The choice is also written to the MySharedPreferencesTC file, not only sent in the
        // callback map.
        assertEquals("1", context.getSharedPreferences("MySharedPreferencesTC", 0).getString("PRIVACY_VEN_8", null))
    }

    @Test
    fun bannerRefuseAllKeepsOnlyTheMandatoryCategory() {
        TCConsent.getInstance().refuseAllConsent()

        val consent = updates.single()
        assertEquals(listOf("0", "0", "0"), listOf(consent["PRIVACY_VEN_2"], consent["PRIVACY_VEN_4"], consent["PRIVACY_VEN_8"]))
        assertEquals("0", consent["PRIVACY_CAT_3"])
        // Refusing sets the vendors and category 3 to "0". PRIVACY_CAT_1 keeps the same "2" it has
        // after accepting all.
        assertEquals("2", consent["PRIVACY_CAT_1"])
    }

    @Test
    fun privacyCenterSavesTheChosenCategory() {
        // The TC_Custom_Title extra becomes the activity title, which is checked a few lines
        // below.
        val intent = Intent(context, TCPrivacyCenter::class.java).putExtra("TC_Custom_Title", "Cookie settings")
        val controller = Robolectric.buildActivity(TCPrivacyCenter::class.java, intent).setup()
        val activity = controller.get()
        // Runs the queued main-thread work so the vendor list is filled before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cookie settings", activity.title)

        val list = activity.findViewById<RecyclerView>(R.id.vendors_recycler)
        // A RecyclerView creates no child rows until it is measured and laid out. The 10000 pixel
        // height gives room for enough rows that the Audience measurement header is among
        // childCount.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        val audience = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.header_tv)?.text == "Audience measurement" }
        audience.findViewById<SwitchCompat>(R.id.consent_interests_switch).apply {
            // The switch is marked pressed before the click, as a finger would leave it, and then
            // performClick toggles it.
            isPressed = true
            performClick()
        }
        // tc_left_button saves the current choices. It must produce exactly one update and finish
        // the screen.
        activity.findViewById<Button>(R.id.tc_left_button).performClick()

        val consent = updates.single()
        // Only the toggled category and vendor 8 become "1", while vendor 2 stays "0".
        assertEquals("1", consent["PRIVACY_CAT_2"])
        assertEquals("1", consent["PRIVACY_VEN_8"])
        assertEquals("0", consent["PRIVACY_VEN_2"])
        assertTrue(activity.isFinishing)
    }
}
