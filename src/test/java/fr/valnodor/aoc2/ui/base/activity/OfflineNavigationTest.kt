/*
 * Starts the app on the local server through shared helpers, then cuts the connection with
 * setNetwork and checks three cases. A home card starts no activity but shows the offline notice,
 * and opens InternalBrowserActivity once the saved network is restored. A bottom-bar tab switch
 * starts nothing and keeps the shop screen. The offline dialog shown after a dismissed error
 * dialog carries only its own text, not the error title.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.firstCardLeadsTo
import fr.valnodor.aoc2.ui.account.home
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.account.tapCard
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.shop.main.ShopActivity
import fr.valnodor.aoc2.ui.store.main.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Without a connection, a screen that needs the network is not opened: the screen on top shows the
 * no-network dialog instead; once the connection is back the same route opens.
 */
@RunWith(ValnodorTestRunner::class)
class OfflineNavigationTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    /**
     * Sets the active network on the shadow ConnectivityManager and broadcasts
     * CONNECTIVITY_ACTION, limited to the app's package, so its receivers see the change. It then
     * idles the main looper so they run before the next step; null means no connection.
     */
    private fun setNetwork(network: NetworkInfo?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(network)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offlineRouteShowsTheNoNetworkDialogInstead() {
        server.firstCardLeadsTo("${server.url}/card.html")
        val home = home(startApp(server))

        // Kept before going offline so that the same network can be restored later in the test.
        val network = (home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        setNetwork(null)
        tapCard(home, "Découvrir")
        shadowOf(Looper.getMainLooper()).idle()
        // No started activity means the route was stopped before any screen was launched.
        assertNull(shadowOf(home).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        // The offline dialog's message view must hold the offline notice text.
        assertEquals(home.getString(R.string.offline_notice_text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        setNetwork(network)
        tapCard(home, "Découvrir")
        shadowOf(Looper.getMainLooper()).idle()
        // With the network back, the very same card tap now reaches the browser screen.
        assertEquals(InternalBrowserActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun offlineTabSwitchKeepsTheCurrentScreen() {
        val home = home(startApp(server))
        home.findViewById<View>(R.id.av_shop_bottom_menu_item).performClick()
        val shop = next(home, ShopActivity::class.java)

        setNetwork(null)
        shop.findViewById<View>(R.id.av_store_bottom_menu_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(shop).nextStartedActivity)
        // The shop screen must not be finishing, so going offline did not close it.
        assertFalse(shop.isFinishing)
    }

    @Test
    fun noNetworkDialogAfterAnErrorDialogShowsOnlyItsOwnTitle() {
        val home = home(startApp(server))
        home.findViewById<View>(R.id.av_store_bottom_menu_item).performClick()
        val store = next(home, StoreActivity::class.java)

        // a search without any suggested place: the error dialog with its title
        store.findViewById<View>(R.id.sv_search_bar).findViewById<EditText>(R.id.et_editor).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        // Cast to AlertDialog to reach its positive button.
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ScreenFlow.texts(error.window!!.decorView).contains(store.getString(R.string.technical_error)))
        // Dismissed before going offline, so the next latest dialog is a new one.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        setNetwork(null)
        store.findViewById<View>(R.id.av_shop_bottom_menu_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offline = ShadowDialog.getLatestDialog()
        val texts = ScreenFlow.texts(offline.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(store.getString(R.string.offline_notice_text)))
        // The technical error title must not carry over into the offline dialog; both asserts
        // print the collected texts when they fail.
        assertFalse(texts.toString(), texts.contains(store.getString(R.string.technical_error)))
    }
}
