package fr.valnodor.aoc2.ui.collectionpointOld

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.newcheckout.startShop
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import localserver.LocalServer
import localserver.obj
import localserver.objs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Choosing a relay point in the checkout: the delivery step opens the collection-point screen, a
 * postal code search lists the relay points near it, and the chosen one becomes the basket's
 * shipping address. In Romania, the same-day lockers of the searched city are listed.
 */
@RunWith(ValnodorTestRunner::class)
class CollectionPointTest {

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = startShop(newCheckout = false)
        logInWithBasket(server, EMAIL, "Valnodor#2024", "P1004-01")
    }

    @After
    fun tearDown() {
        server.shutdown()
        MarketConfig.market = "FR"
    }

    /** The screen that [from] starts after [push], as the JS side of the checkout pushes it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> pushed(from: Activity, push: () -> Unit): T {
        push()
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<T>, next).setup().get()
    }

    /** The collection-point screen, as the checkout's delivery step opens it. */
    private fun collectionPointScreen(): CollectionPointActivity {
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        val methods = pushed<RNBaseActivity<*>>(steps) { steps.viewModel.push("checkout.shippingMethods", null, Callback { }) }
        return pushed(methods) { methods.viewModel.push(RNCheckoutCoordinatorImpl.COLLECTION_POINT_SCREEN, null, Callback { }) }
    }

    @Test
    fun chosenRelayPointBecomesShippingAddress() {
        val screen = collectionPointScreen()
        val vm = screen.viewModel
        // The address suggestion that the autocomplete service would offer, then picked by the customer
        vm.predictionList.value = listOf(vm.myPositionItemText, "75011 Paris, France")
        vm.onSuggestionSelected(1, screen)
        val found = vm.collectionPointViewModel.observablePackStationPickupPoints
        idleUntil { found.value != null }
        assertEquals(listOf("MR-75011-01", "MR-75009-01", "CR-75002-01"), found.value!!.map { it.id })

        val chosen = found.value!![1]
        vm.onCollectionPointItemClicked(chosen)
        vm.onBottomButtonClicked()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val address = server.basketOf(EMAIL)!!["shipments"].objs().first()["shipping_address"].obj()
        assertEquals("MR-75009-01", address["c_collectionPointID"])
        assertEquals("27 rue La Fayette", address["address1"])
        assertEquals("75009", address["postal_code"])
    }

    @Test
    fun chosenPackstationBecomesShippingAddress() {
        val screen = collectionPointScreen()
        // a customer of the DE market, whose collection points are DHL packstations (reset after the test)
        MarketConfig.market = "DE"
        val search = screen.findViewById<View>(R.id.sv_search_bar).findViewById<EditText>(R.id.et_editor)
        search.requestFocus()
        search.setText("Berlin")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search bar's pause after typing
        val suggestions = screen.findViewById<RecyclerView>(R.id.rv_places_suggestions)
        idleUntil { "Berlin, Deutschland" in ScreenFlow.itemTexts(suggestions) }
        ScreenFlow.tapItem(suggestions, 1)

        // the place geocoded, then DHL's packstations around it, nearest first, through the server replacement's tunnel
        val list = screen.findViewById<RecyclerView>(R.id.rv_collection_point_list)
        idleUntil { ScreenFlow.itemTexts(list).any { "Friedrichstraße" in it } }
        val texts = ScreenFlow.itemTexts(list).joinToString("\n")
        assertTrue(texts, texts.indexOf("Alexanderplatz") in 0 until texts.indexOf("Friedrichstraße") && "Marienplatz" !in texts)
        val adapter = list.adapter!!
        val row = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
            .first { "Friedrichstraße" in ScreenFlow.texts(it.itemView).joinToString() }
        row.itemView.findViewById<View>(R.id.cl_main_info).performClick()
        screen.findViewById<View>(R.id.bt_bottom).performClick()
        idleUntil { screen.isFinishing }

        val address = server.basketOf(EMAIL)!!["shipments"].objs().first()["shipping_address"].obj()
        assertEquals("105", address["c_collectionPointID"])
        assertEquals("10117", address["postal_code"])
    }

    @Test
    fun romanianLockersOfTheSearchedCityAreListed() {
        val screen = collectionPointScreen()
        // a customer of the RO market, whose collection points are same-day lockers (reset after the test)
        MarketConfig.market = "RO"
        val vm = screen.viewModel
        vm.predictionList.value = listOf(vm.myPositionItemText, "București, România")
        vm.onSuggestionSelected(1, screen)
        val found = vm.collectionPointViewModel.observablePackStationPickupPoints
        idleUntil { found.value != null }
        assertEquals(listOf("EC-010011-01"), found.value!!.map { it.id })
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
