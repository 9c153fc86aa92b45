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
import fr.valnodor.aoc2.ui.newcheckout.forResult
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.startShop
import fr.valnodor.aoc2.ui.stores.model.StoreListItem
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The new checkout's store picker: the click & collect stores around the customer, the chosen one becomes the order's store. */
@RunWith(ValnodorTestRunner::class)
class StorePickerTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() { server = startShop() }

    @After
    fun tearDown() = server.shutdown()

    private fun checkout(): CheckoutActivity {
        logInWithBasket(server, EMAIL, "Valnodor#2024", "P1003-01")
        return orderFromBasket<CheckoutActivity>().also { checkout ->
            idleUntil { checkout.viewModel.shippingGroups.value.uiState is CheckoutBlockUIState.Available }
        }
    }

    /** A tap on a spinner button, whose inner button takes the clicks. */
    private fun View.tap() = findViewById<View>(R.id.btn_main_button).performClick()

    @Test
    fun chosenStoreBecomesTheOrdersStore() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8580; longitude = 2.3508; time = System.currentTimeMillis() })
        val checkout = checkout()

        checkout.onShippingGroupClick(ShippingGroup.IN_STORE, "Prêt en 2 h", emptyList())
        forResult<StoresActivity>(checkout) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_stores)
            idleUntil { ScreenFlow.itemTexts(list).any { it.contains("Valnodor Rivoli") } }
            // the customer's favourite store first, then the click & collect stores nearest first
            val texts = ScreenFlow.itemTexts(list).joinToString("\n")
            assertTrue(texts, texts.indexOf("Valnodor Opéra") < texts.indexOf("Valnodor Rivoli") &&
                    texts.indexOf("Valnodor Rivoli") < texts.indexOf("Valnodor Vieux-Port") && "Part-Dieu" !in texts)
            val adapter = list.adapter!!
            val rivoli = (0 until adapter.itemCount).first { (picker.viewModel.viewState.value.stores[it] as? StoreListItem.StoreUIModel)?.id == "ST002" }
            adapter.createViewHolder(list, adapter.getItemViewType(rivoli)).also { adapter.bindViewHolder(it, rivoli) }.itemView.performClick()
            picker.findViewById<View>(R.id.bt_bottom).tap()
        }
        @Suppress("UNCHECKED_CAST")
        val address = (server.basketOf(EMAIL)!!["shipments"] as List<Map<String, Any?>>)[0]["shipping_address"] as Map<String, Any?>
        assertEquals("ST002", address["c_fromStoreId"])
        assertEquals("90 rue de Rivoli", address["address1"])
    }

    @Test
    fun withoutLocationPermissionThePickerAsksForASearch() {
        val checkout = checkout()
        checkout.onShippingGroupClick(ShippingGroup.IN_STORE, "Prêt en 2 h", emptyList())
        val picker = Robolectric.buildActivity(StoresActivity::class.java, shadowOf(checkout).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.in_location_error_screen).visibility)
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
