/*
 * Drives the internal browser in two ways. The first starts the app and taps a home card that the
 * server points at a page. The second builds the activity directly, with its data as JSON under
 * "key:data". Both read the results through the web view's Robolectric shadow, which records the
 * loaded URL and exposes the chrome client.
 */
package fr.valnodor.aoc2.ui.internalbrowser

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.account.firstCardLeadsTo
import fr.valnodor.aoc2.ui.account.home
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.account.tapCard
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A home card leading to a page opens it in the internal browser's web view.
 */
@RunWith(ValnodorTestRunner::class)
class InternalBrowserTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    /**
     * Builds the screen as a caller would, with InternalBrowserData serialized by Gson under
     * "key:data". setup() then takes it to resumed.
     */
    private fun open(data: InternalBrowserData) = Robolectric.buildActivity(
        InternalBrowserActivity::class.java,
        Intent().putExtra("key:data", Gson().toJson(data))
    ).setup().get()

    @Test
    fun cardUrlOpensInTheInternalBrowser() {
        val url = "${server.url}/card.html"
        // The card's target is set on the server before the app starts, so the home that loads
        // already carries it.
        server.firstCardLeadsTo(url)
        val home = home(startApp(server))

        tapCard(home, "Découvrir")
        val browser = next(home, InternalBrowserActivity::class.java)
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)
    }

    @Test
    fun toolbarShowsTheHandedTitleOrThePageTitle() {
        val named = open(InternalBrowserData(url = "${server.url}/a.html", title = "Make up"))
        assertEquals("Make up", named.findViewById<TextView>(R.id.toolbar_title).text.toString())

        // No title is given, only titleId "titleFromHtmlPage", so the toolbar is expected to take
        // the page's own title.
        val fromPage = open(InternalBrowserData(titleId = "titleFromHtmlPage", url = "${server.url}/b.html"))
        val webView = fromPage.findViewById<WebView>(R.id.webView1)
        // The shadow loads no page, so the test hands the title to the web view's chrome client
        // itself.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Page title")
        assertEquals("Page title", fromPage.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
