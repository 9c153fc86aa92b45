/*
 * Each test logs a customer in with a one-item basket, orders it into CheckoutActivity and waits
 * until the shipping block is Available. Tapping a shipping group's tagged view starts
 * StoresActivity for a result. forResult runs the picker, lets the test choose, and passes the
 * result back to checkout. The outcome is read from the first shipment of the basket the server
 * holds. locateCustomer must run before checkout, so that the picker finds both the permission and
 * a fix; without them it shows the location error screen.
 */
package fr.valnodor.aoc2.ui.stores

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.forResult
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The new checkout's store picker: the click & collect stores (or the pick-up points) around the customer, the chosen one
 * becomes the order's store (or delivery address).
 */
@RunWith(ValnodorTestRunner::class)
class StorePickerTest {
    @get:Rule
    val shop = ShopRule()
    /**
     * A getter, so shop.server is read on each access rather than when the test object is built.
     */
    private val server get() = shop.server

    private fun checkout(): CheckoutActivity {
        logInWithBasket(server, EMAIL, "Valnodor#2024", "P1003-01")
        return orderFromBasket<CheckoutActivity>().also { checkout ->
            idleUntil { checkout.viewModel.shippingGroups.value.uiState is CheckoutBlockUIState.Available }
        }
    }

    /** The device's position: rue de Rivoli, Paris. */
    private fun locateCustomer() {
        val application = RuntimeEnvironment.getApplication()
        // Only fine location is granted, matching the GPS provider of the simulated fix.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8580; longitude = 2.3508; time = System.currentTimeMillis() })
    }

    /** Taps the row of the store or point [name] in the picker's list, then validates. */
    private fun StoresActivity.choose(name: String) {
        // Picks the row whose text contains the name, then the bottom button confirms the choice.
        ScreenFlow.tapItem(findViewById(R.id.rv_stores), name)
        findViewById<View>(R.id.bt_bottom).tap()
    }

    @Test
    fun chosenStoreBecomesTheOrdersStore() {
        locateCustomer()
        val checkout = checkout()

        // Shipping group views carry their ShippingGroup value as a tag.
        checkout.window.decorView.findViewWithTag<View>(ShippingGroup.IN_STORE).performClick()
        forResult<StoresActivity>(checkout) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_stores)
            idleUntil { ScreenFlow.itemTexts(list).any { it.contains("Valnodor Rivoli") } }
            // the customer's favourite store first, then the click & collect stores nearest first
            val texts = ScreenFlow.itemTexts(list).joinToString("\n")
            // The favourite comes first even though a store sorts before it by distance; the store
            // expected absent must not be listed at all.
            assertTrue(texts, texts.indexOf("Valnodor Opéra") < texts.indexOf("Valnodor Rivoli") &&
                    texts.indexOf("Valnodor Rivoli") < texts.indexOf("Valnodor Vieux-Port") && "Part-Dieu" !in texts)
            picker.choose("Valnodor Rivoli")
        }
        @Suppress("UNCHECKED_CAST")
        val address = (server.basketOf(EMAIL)!!["shipments"] as List<Map<String, Any?>>)[0]["shipping_address"] as Map<String, Any?>
        // The chosen store is recorded on the shipping address by its id, alongside the store's
        // street.
        assertEquals("ST002", address["c_fromStoreId"])
        assertEquals("90 rue de Rivoli", address["address1"])
    }

    @Test
    fun chosenPickUpPointBecomesTheOrdersAddress() {
        locateCustomer()
        val checkout = checkout()

        checkout.window.decorView.findViewWithTag<View>(ShippingGroup.PICK_UP_POINT).performClick()
        forResult<StoresActivity>(checkout) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_stores)
            idleUntil { ScreenFlow.itemTexts(list).any { it.contains("Fleurs Lafayette") } }
            // the points of the partner that delivers to pick-up points, nearest first
            val texts = ScreenFlow.itemTexts(list).joinToString("\n")
            assertTrue(texts, texts.indexOf("Tabac de la Roquette") < texts.indexOf("Fleurs Lafayette") && "Presse du Sentier" !in texts)
            picker.choose("Fleurs Lafayette")
        }
        @Suppress("UNCHECKED_CAST")
        val shipment = (server.basketOf(EMAIL)!!["shipments"] as List<Map<String, Any?>>)[0]
        // Choosing a point also switches the shipment's shipping method, not just its address.
        assertEquals("shipMondialRelay", (shipment["shipping_method"] as Map<*, *>)["id"])
        assertEquals("27 rue La Fayette", (shipment["shipping_address"] as Map<*, *>)["address1"])
        // Checkout itself must also reload and mark the pick-up point group as selected.
        idleUntil { checkout.viewModel.shippingGroups.value.uiState.let { it is CheckoutBlockUIState.Available && it.block.selected?.shippingGroup == ShippingGroup.PICK_UP_POINT } }
    }

    @Test
    fun withoutLocationPermissionThePickerAsksForASearch() {
        val checkout = checkout()
        checkout.window.decorView.findViewWithTag<View>(ShippingGroup.IN_STORE).performClick()
        // Builds the picker from the intent checkout fired, without going through forResult, since
        // no choice is made.
        val picker = Robolectric.buildActivity(StoresActivity::class.java, shadowOf(checkout).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.in_location_error_screen).visibility)
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
