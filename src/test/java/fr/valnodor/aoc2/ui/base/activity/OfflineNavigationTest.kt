package fr.valnodor.aoc2.ui.base.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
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

    private fun setNetwork(network: NetworkInfo?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(network)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offlineRouteShowsTheNoNetworkDialogInstead() {
        val current = Robolectric.buildActivity(
            InternalBrowserActivity::class.java,
            Intent().putExtra("key:data", Gson().toJson(InternalBrowserData(url = "${server.url}/first.html")))
        ).setup().get()
        val coordinator = KoinJavaComponent.get<AppCoordinatorImpl>(AppCoordinatorImpl::class.java)
        val url = "${server.url}/card.html"

        val network = (current.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        setNetwork(null)
        coordinator.onCardWithUrlClicked(url)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(current).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(current.getString(R.string.offline_notice_text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        setNetwork(network)
        coordinator.onCardWithUrlClicked(url)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InternalBrowserActivity::class.java.name, shadowOf(current).nextStartedActivity.component?.className)
    }
}
