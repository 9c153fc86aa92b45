/*
 * Runs a real React Native profile screen under Robolectric, then calls the native modules the way
 * the JS side would and checks that each call lands on that screen. The calls are: hiding the tab
 * bar, pushing the internal browser for an HTML page, handing a PDF to an outside viewer, and
 * popping. module() reads from the shared React instance's current context, so the profile
 * activity must be set up before any module is fetched. Each bridge call is followed by idle(),
 * because its effect is only posted to the main looper.
 */
package fr.valnodor.aoc2.ui.react.bridge

import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The React Native side of a screen reaches the app through the bridge modules "APIManager" and
 * "NavigationManager", which call the view model of the React Native screen on top.
 */
@RunWith(ValnodorTestRunner::class)
class RNBridgeTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    /**
     * Runs every task already queued on Robolectric's paused main looper; without it the UI
     * changes and activity starts made by bridge calls are not visible yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both non-null assertions fail the test if no React instance manager or context exists, which
     * is the case until a React screen has been created.
     */
    private fun module(name: String) = ReactNativeInstanceManagerSingleton.getInstance()
        .getReactInstanceManager(RuntimeEnvironment.getApplication())!!.currentReactContext!!.getNativeModule(name)

    @Test
    fun bridgeCallsReachTheReactScreenOnTop() {
        val profile = Robolectric.buildActivity(RNProfileActivity::class.java).setup().get()
        idle()
        val root = profile.reactRootView()
        assertEquals("account.main", root.jsModuleName)
        // The configs prop is a JSON string; only the presence of a quoted locale key is checked,
        // not its value.
        assertTrue(root.appProperties!!.getString("configs")!!.contains("\"locale\""))

        val actions = module("APIManager") as ActionModule
        actions.performAction(RNActionNames.HIDE_TABBAR.actionName, "{}", Callback { })
        idle()
        assertEquals(View.GONE, profile.findViewById<View>(R.id.bottom_bar_include)!!.visibility)

        val navigation = module("NavigationManager") as NavigationModule
        navigation.push(AppCoordinatorImpl.INTERNAL_BROWSER_KEY, "{\"url\":\"${server.url}/page.html\"}", null)
        idle()
        // nextStartedActivity removes the intent it returns, so the PDF check below sees the next
        // start rather than this one.
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(InternalBrowserActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("key:data")!!.contains("${server.url}/page.html"))

        // a PDF opens in the device's browser
        navigation.push(AppCoordinatorImpl.INTERNAL_BROWSER_KEY, "{\"url\":\"${server.url}/terms.pdf\"}", null)
        idle()
        val external = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("${server.url}/terms.pdf", external.dataString)

        // Pop with a single React screen on top finishes that activity rather than navigating
        // inside it.
        navigation.pop()
        idle()
        assertTrue(profile.isFinishing)
    }
}
