/*
 * Pushes the inspiration screen through the app coordinator and checks which page its web view
 * loaded. AppUnderTest supplies the app's objects, the screen that was pushed and the local
 * server.
 */
package fr.valnodor.aoc2.ui.inspiration

import android.webkit.WebView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.inspiration.main.InspirationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The inspiration tab shows the page the server's local config names, in its web view. */
@RunWith(ValnodorTestRunner::class)
class InspirationTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun inspirationTabLoadsTheConfiguredPage() {
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.INSPIRATION)
        val inspiration = app.pushed<InspirationActivity>()
        // lastLoadedUrl is what Robolectric's WebView shadow recorded from the load call, so the
        // expected value is the local server's /hub/inspiration address.
        assertEquals("${app.server.url}/hub/inspiration", shadowOf(inspiration.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)
    }
}
