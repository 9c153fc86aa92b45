package fr.valnodor.aoc2.ui.store

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivity
import fr.valnodor.aoc2.ui.store.main.FromScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Store details opened from the locator show the server's store. */
@RunWith(ValnodorTestRunner::class)
class StoreTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun storeDetailsShowTheStore() {
        app.get<AppCoordinatorImpl>().gotoStoreDetails("ST001", "Valnodor Opéra", FromScreen.FROM_SHOP)
        val details = app.pushed<StoreDetailsActivity>()
        idleUntil { ScreenFlow.texts(details.window.decorView).any { it.contains("12 boulevard des Capucines") } }
    }

    /** Call, directions, favourite store and booking link of a store, for a signed-in customer. */
    @Test
    fun storeDetailsActions() {
        // the dialer and the maps app that the actions hand over to
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Each app gets an intent filter: DIAL for the tel scheme and VIEW for geo, both in the
        // DEFAULT category that implicit activity starts match against.
        mapOf(ComponentName("com.android.dialer", "Dialer") to "tel", ComponentName("com.google.android.apps.maps", "Maps") to "geo").forEach { (app, scheme) ->
            packages.addActivityIfNotPresent(app)
            packages.addIntentFilterForActivity(app, IntentFilter(if (scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme)
            })
        }
        // A signed-in customer is needed, because the favourite action writes to that customer's
        // record on the server.
        logInWithBasket(app.server, LOUIS, "Louis#2024")
        app.get<AppCoordinatorImpl>().gotoStoreDetails("ST001", "Valnodor Opéra", FromScreen.FROM_SHOP)
        val details = app.pushed<StoreDetailsActivity>()
        // Waits for the store details so that the action rows act on loaded data.
        idleUntil { details.viewModel.storeWithServicesDetails.value != null }

        details.findViewById<View>(R.id.call_ll).performClick()
        // The number is passed as shown, spaces included, in the tel URI.
        assertEquals("tel:01 40 00 00 01", shadowOf(details).nextStartedActivity.dataString)
        details.findViewById<View>(R.id.goto_ll).performClick()
        val directions = shadowOf(details).nextStartedActivity
        assertEquals("com.google.android.apps.maps", directions.`package`)
        // The intent is aimed at the maps package, and its URI starts with the store's coordinates
        // followed by a query.
        assertTrue(directions.dataString!!.startsWith("geo:48.8708,2.3318?q="))

        details.findViewById<View>(R.id.favori_ll).performClick()
        // The favourite is checked on the server side, in the customer's c_favStoreId field.
        idleUntil { app.server.shop.byEmail(LOUIS)!!["c_favStoreId"] == "ST001" }

        // Child 0 of the ViewPager2 is its inner RecyclerView, whose rows bind asynchronously.
        val services = details.findViewById<ViewPager2>(R.id.vp_service_pager).getChildAt(0) as RecyclerView
        idleUntil { services.childCount > 0 }
        services.getChildAt(0).findViewById<View>(R.id.bt_service_thumbnail_appointment).performClick()
        assertEquals(AppCoordinatorImpl.BOOKING_KEY, BaseCoordinatorImpl.activeStates.last().state)
        // The route state is checked at once, but its params are awaited, since the booking URL
        // may arrive later.
        idleUntil { BaseCoordinatorImpl.activityParams.value!!.params!!.contains("https://booking.example.com/beauty-bar") }
    }

    private companion object {
        const val LOUIS = "louis.bernard@example.com"
    }
}
