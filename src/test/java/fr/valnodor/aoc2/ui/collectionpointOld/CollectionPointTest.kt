package fr.valnodor.aoc2.ui.collectionpointOld

import android.app.Activity
import android.content.Intent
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
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import localserver.obj
import localserver.objs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Choosing a relay point in the checkout: the delivery step opens the collection-point screen, a
 * place typed and picked in the search bar lists the relay points near it, and the chosen one
 * becomes the basket's shipping address. In Romania, the same-day lockers of the searched city are
 * listed; in Spain, the Centiro points near the searched place.
 */
@RunWith(ValnodorTestRunner::class)
class CollectionPointTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server

    @After
    fun tearDown() { MarketConfig.market = "FR" }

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
        // The callbacks are ignored; only the screen each push starts matters.
        val methods = pushed<RNBaseActivity<*>>(steps) { steps.viewModel.push("checkout.shippingMethods", null, Callback { }) }
        return pushed(methods) { methods.viewModel.push(RNCheckoutCoordinatorImpl.COLLECTION_POINT_SCREEN, null, Callback { }) }
    }

    /** Types [typed] into the search bar and taps the suggested [place]. */
    private fun searchPlace(screen: CollectionPointActivity, typed: String, place: String) {
        val search = screen.findViewById<View>(R.id.sv_search_bar).findViewById<EditText>(R.id.et_editor)
        search.requestFocus()
        search.setText(typed)
        ScreenFlow.tapItem(screen.findViewById(R.id.rv_places_suggestions), place)
    }

    /** Which of [names] the points list shows, in its order, once it shows any. */
    private fun listed(screen: CollectionPointActivity, names: List<String>): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rv_collection_point_list)
        // The list fills after the search answers, so this waits for any of the names. Filtering
        // drops other rows and keeps the list's order, so a name that is not shown is simply
        // absent from the result.
        idleUntil { ScreenFlow.itemTexts(list).any { it in names } }
        return ScreenFlow.itemTexts(list).filter { it in names }
    }

    /** Taps the point [name] in the list, then the bottom button, and waits for the screen to close. */
    private fun choosePoint(screen: CollectionPointActivity, name: String) {
        ScreenFlow.tapItem(screen.findViewById(R.id.rv_collection_point_list), name, R.id.cl_main_info)
        // The bottom button confirms the selected point.
        screen.findViewById<View>(R.id.bt_bottom).performClick()
        idleUntil { screen.isFinishing }
    }

    @Test
    fun chosenRelayPointBecomesShippingAddress() {
        val screen = collectionPointScreen()
        searchPlace(screen, "75011", "75011 Paris, France")
        // the relay points of the searched postal code's department, nearest postal code first
        val near = listOf("Tabac de la Roquette", "Fleurs Lafayette", "Presse du Sentier")
        // The extra name is passed so its absence from the list is checked.
        assertEquals(near, listed(screen, near + "Cordonnerie Part-Dieu"))

        choosePoint(screen, "Fleurs Lafayette")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen point is stored as the shipping address of the server basket's first
        // shipment.
        val address = server.basketOf(EMAIL)!!["shipments"].objs().first()["shipping_address"].obj()
        // The point's own id, street and postal code are stored, not the searched 75011.
        assertEquals("MR-75009-01", address["c_collectionPointID"])
        assertEquals("27 rue La Fayette", address["address1"])
        assertEquals("75009", address["postal_code"])
    }

    @Test
    fun chosenPackstationBecomesShippingAddress() {
        val screen = collectionPointScreen()
        // a customer of the DE market, whose collection points are DHL packstations (reset after the test)
        MarketConfig.market = "DE"
        searchPlace(screen, "Berlin", "Berlin, Deutschland")
        // the place geocoded, then DHL's packstations around it, nearest first, through the server replacement's tunnel
        assertEquals(listOf("PACKSTATION 112", "PACKSTATION 105"), listed(screen, listOf("PACKSTATION 112", "PACKSTATION 105", "PACKSTATION 801")))

        choosePoint(screen, "PACKSTATION 105")
        val address = server.basketOf(EMAIL)!!["shipments"].objs().first()["shipping_address"].obj()
        // The stored point id is the packstation's number alone.
        assertEquals("105", address["c_collectionPointID"])
        assertEquals("10117", address["postal_code"])
    }

    @Test
    fun romanianLockersOfTheSearchedCityAreListed() {
        val screen = collectionPointScreen()
        // a customer of the RO market, whose collection points are same-day lockers (reset after the test)
        MarketConfig.market = "RO"
        searchPlace(screen, "Bucure", "București, România")
        // The second locker is passed so its absence from the list is checked.
        assertEquals(listOf("Locker Piața Romană"), listed(screen, listOf("Locker Piața Romană", "Locker Piața Unirii")))
    }

    @Test
    fun spanishCentiroPointsNearTheSearchedPlaceAreListed() {
        val screen = collectionPointScreen()
        // a customer of the ES market, whose collection points come from Centiro (reset after the test)
        MarketConfig.market = "ES"
        searchPlace(screen, "Madrid", "Madrid, España")
        // the place geocoded through the tunnel, then the points within 10 km of it, nearest first
        val near = listOf("Quiosco Puerta del Sol", "Papelería Chamberí")
        // The extra name is passed so its absence from the list is checked.
        assertEquals(near, listed(screen, near + "Estanco Las Ramblas"))
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
