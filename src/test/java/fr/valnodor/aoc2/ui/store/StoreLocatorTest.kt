/*
 * Each test opens StoreActivity through the coordinator with a storeType param, then drives
 * location, search, permission results or the services pager. It waits with idleUntil for the
 * asynchronous loads from the test server. Location comes from granting permissions and simulating
 * a fix on the LocationManager shadow. Lists are read as joined item texts, so their order can be
 * checked with indexOf.
 */
package fr.valnodor.aoc2.ui.store

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivity
import fr.valnodor.aoc2.ui.store.main.StoreActivity
import fr.valnodor.aoc2.ui.store.main.storeservices.RNServiceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The store locator: the server's stores around the device's position, and the services tab. */
@RunWith(ValnodorTestRunner::class)
class StoreLocatorTest {
    @get:Rule
    val app = AppUnderTest()

    /** Opens the locator on [tab] with the params the bottom navigation's gotoStore builds. */
    private fun openLocator(tab: String): StoreActivity {
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.STORE, "{\"storeType\": $tab }")
        // The activity type pushed() checks is inferred from this function's return type.
        return app.pushed()
    }

    @Test
    fun storesAroundThePositionAreListed() {
        val application = RuntimeEnvironment.getApplication()
        // Granted before the locator opens, so that it finds the permissions already held when it
        // starts.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locator = openLocator("store_list")
        assertEquals("Carte", locator.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.text.toString().trim())

        // The fix is simulated after opening, so the locator's location listener is already there
        // to receive it; its time is the current clock.
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.8700; longitude = 2.3330; time = System.currentTimeMillis() })
        val list = locator.findViewById<RecyclerView>(R.id.rv_store_list)
        idleUntil { ScreenFlow.itemTexts(list).any { it.contains("Valnodor Opéra") } }
        val texts = ScreenFlow.itemTexts(list).joinToString("\n")
        // If the second store is missing, its indexOf is -1 and the check fails, because the wait
        // above only guarantees the first one. The text is passed as the message for failure
        // output.
        assertTrue(texts, texts.indexOf("Valnodor Opéra") < texts.indexOf("Valnodor Rivoli"))
        // Stores in other cities must be left out of the results around this position.
        assertTrue(texts, "Lyon" !in texts && "Marseille" !in texts)

        // Tapping the row pushes the details screen, whose address appears only after its own
        // load.
        ScreenFlow.tapItem(list, "Valnodor Opéra")
        val details = app.pushed<StoreDetailsActivity>()
        idleUntil { ScreenFlow.texts(details.window.decorView).any { it.contains("12 boulevard des Capucines") } }
    }

    @Test
    fun searchedCityListsItsStoresNearestFirst() {
        val locator = openLocator("store_list")
        // The editable field is nested inside the search bar view, hence two lookups.
        val search = locator.findViewById<View>(R.id.sv_search_bar).findViewById<EditText>(R.id.et_editor)
        search.requestFocus()
        search.setText("Paris")
        val suggestions = locator.findViewById<RecyclerView>(R.id.rv_places_suggestions)
        idleUntil { "Paris, France" in ScreenFlow.itemTexts(suggestions) }
        // Taps by position, the second row; the wait above only proves that the Paris suggestion
        // exists somewhere in the list.
        ScreenFlow.tapItem(suggestions, 1)

        // geocoded by the outside service through the server replacement's tunnel, then the stores around that place
        val list = locator.findViewById<RecyclerView>(R.id.rv_store_list)
        idleUntil { ScreenFlow.itemTexts(list).any { it.contains("Valnodor Rivoli") } }
        val texts = ScreenFlow.itemTexts(list).joinToString("\n")
        // This is the reverse of the order for the simulated position, since distances are now
        // measured from the geocoded place.
        assertTrue(texts, texts.indexOf("Valnodor Rivoli") < texts.indexOf("Valnodor Opéra"))
        assertTrue(texts, "Lyon" !in texts && "Marseille" !in texts)

        // every town suggested geocodes: Marseille's store takes the place of Paris's
        search.setText("Marseille")
        // tapItem by text picks the Marseille row once the suggestions for the new query show it.
        ScreenFlow.tapItem(suggestions, "Marseille, France")
        idleUntil { ScreenFlow.itemTexts(list).any { it.contains("45 La Canebière") } }
        val marseille = ScreenFlow.itemTexts(list).joinToString("\n")
        assertTrue(marseille, "Valnodor Opéra" !in marseille)
    }

    @Test
    fun refusedLocationLeadsToASearchByHandOrTheSettings() {
        val locator = openLocator("store_list")
        // The locator asked for location at start, so the last requested permission holds the
        // request code and permissions to answer.
        val request = shadowOf(locator).lastRequestedPermission
        // One DENIED entry per requested permission, for example two entries for coarse and fine
        // location.
        locator.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        // The list's parent is the list tab, which holds the search-by-hand message.
        val listTab = locator.findViewById<View>(R.id.rv_store_list).parent as View
        assertEquals(View.VISIBLE, listTab.findViewById<View>(R.id.in_store_search_message).visibility)
        // The latest dialog is the one shown after the refusal; its action row leads to the app's
        // system settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_do_action).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(locator).nextStartedActivity.action)
    }

    /**
     * Depth-first search that returns the first ViewPager2 found in this view's subtree, or null
     * if there is none.
     */
    private fun View.servicesPager(): ViewPager2? = when (this) {
        is ViewPager2 -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).servicesPager() }
        else -> null
    }

    @Test
    fun serviceOfTheServicesTabOpensItsPage() {
        val locator = openLocator("store_service")
        var services: RecyclerView? = null
        idleUntil {
            // Child 0 of a ViewPager2 is its inner RecyclerView; takeIf keeps it only once rows
            // are bound, and the assignment carries the result out of the wait.
            services = (locator.findViewById<View>(R.id.store_pager).servicesPager()?.getChildAt(0) as RecyclerView?)?.takeIf { it.childCount > 0 }
            services != null
        }
        assertTrue(ScreenFlow.texts(services!!).any { it.contains("Bar à beauté") })
        services!!.getChildAt(0).findViewById<View>(R.id.bt_store_service_custom_view).performClick()

        val page = app.pushed<RNServiceDetailsActivity>()
        // The RN page's props fill in asynchronously, so the wait is for the service name to reach
        // them.
        idleUntil { page.reactRootView().appProperties?.toString()?.contains("Bar à beauté") == true }
        assertEquals("storeLocator.serviceDetails", page.reactRootView().jsModuleName)
    }
}
