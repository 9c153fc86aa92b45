/*
 * Sends an engraving with two entries through the RN form's SET_ENGRAVE action and follows it to
 * the local server's basket and to the basket screen. Raising the line's quantity to 2 makes the
 * basket show two engraving views. Removing the first one brings the quantity back to 1 and leaves
 * only the second entry's text in the line's details. The server's basket is read through
 * serverLines and the screen through a recursive search for engraving views. Each check is polled
 * with idleUntil, since both update asynchronously.
 */
package fr.valnodor.aoc2.ui.productdetails.engravingoptions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import fr.valnodor.aoc2.ui.custom.basket.SlidingBasketEngravingView
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Engraving from the product page: the React Native engraving form puts the engraved product in the
 * basket, where the engraving shows under its line and can be taken off again.
 */
@RunWith(ValnodorTestRunner::class)
class EngravingTest {
    /**
     * One app per test, started in setUp and shut down in tearDown.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * Reads the lines of the customer's basket on the local server. A missing basket or item list
     * gives an empty list, so single() and singleOrNull() assert the line count.
     */
    @Suppress("UNCHECKED_CAST")
    private fun serverLines() = app.server.basketOf(app.get<Aoc2SharedPreferences>().customerId)
        ?.get("product_items") as? List<Map<String, Any?>> ?: emptyList()

    /**
     * Depth-first search: an engraving view is collected without looking inside it, other view
     * groups are searched recursively and plain views add nothing.
     */
    private fun ViewGroup.engravings(): List<SlidingBasketEngravingView> = (0 until childCount).map { getChildAt(it) }
        .flatMap { if (it is SlidingBasketEngravingView) listOf(it) else (it as? ViewGroup)?.engravings() ?: emptyList() }

    @Test
    fun engravedProductReachesTheBasketAndItsEngravingIsRemovedThere() {
        app.get<AppCoordinatorImpl>().goToProductDetails("P2001-50", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        // The engraving entry is checked only after the product details have loaded.
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        val entry = pdp.findViewById<View>(R.id.ll_product_engraving_options_container)!!
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()

        val form = app.pushed<RNProductEngravingOptionsActivity>()
        assertEquals("checkout.gravure", form.reactRootView().jsModuleName)
        // The form gets the product as JSON in its "data" launch property.
        assertTrue(form.reactRootView().appProperties!!.getString("data")!!.contains("Eau de Parfum Aube"))
        // Two engravings for one unit, with unused lines sent as null; trimMargin removes the "|"
        // margin of the second line.
        val engraving = """{"product_id":"P2001-50","quantity":1,"c_engrave_details":{"engraves":[{"color":"or","font":"script","line1":"Pour Camille","line2":"2024","line3":null},
            |{"color":"argent","font":"script","line1":"Pour Louis","line2":null,"line3":null}]}}""".trimMargin()
        val answer = Answers().also { form.viewModel.performAction("SET_ENGRAVE", engraving, it) }.await()
        assertTrue(answer, answer.contains("P2001-50"))
        // After answering, the form finishes itself.
        idleUntil { form.isFinishing }
        val line = serverLines().single()
        assertTrue(line["c_engrave_details"].toString(), line["c_engrave_details"].toString().contains("Pour Camille"))

        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var fragment: BasketFilledFragment? = null
        idleUntil { fragment = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull(); fragment?.view?.findViewById<View>(R.id.rl_tile_quantity) != null }
        val screen = fragment!!.requireView()
        screen.findViewById<View>(R.id.rl_tile_quantity).performClick()
        ScreenFlow.tapItem(screen.findViewById(R.id.rv_quantity_list), "2")
        // Waits for both the server's quantity and the total shown on screen, since they update
        // separately.
        idleUntil { serverLines().single()["quantity"].toString().startsWith("2") && screen.findViewById<TextView>(R.id.tv_basket_items_quantities_total).text.contains("2") }

        var shown: List<SlidingBasketEngravingView> = emptyList()
        idleUntil { shown = (fragment!!.view as ViewGroup).engravings(); shown.size == 2 }
        shown.first().findViewById<View>(R.id.container_button_remove)!!.performClick()
        // Removing one engraving also takes one unit off the line.
        idleUntil { serverLines().singleOrNull()?.get("quantity").toString().startsWith("1") }
        val left = serverLines().single()["c_engrave_details"].toString()
        assertTrue(left, "Pour Louis" in left && "Pour Camille" !in left)
        // The screen catches up with the server and shows one engraving view.
        idleUntil { (fragment!!.view as ViewGroup).engravings().size == 1 }
    }
}
