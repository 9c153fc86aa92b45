/*
 * Checks the basket screen against the app's local server, reading both the UI and the basket the
 * server stores for the customer. Each test starts a fresh AppUnderTest, fills the basket, opens
 * the basket detail through the coordinator and then polls with idleUntil, because the fragments
 * and their views appear asynchronously. serverLines reads the stored product lines back by
 * customer id, so each assertion can hold against the server state as well as against the screen.
 * The first test changes a quantity and then deletes the line; the second switches to the DE
 * market to show the enrolment conditions link.
 */
package fr.valnodor.aoc2.ui.basket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivity
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.empty.BasketEmptyFragment
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.newcheckout.logInWithBasket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class BasketTest {
    private lateinit var app: AppUnderTest

    /**
     * A new app and server are started for every test and shut down in tearDown.
     */
    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() {
        // MarketConfig.market is static and outlives the test, so it is set back to the default
        // before the next test runs.
        MarketConfig.market = "FR"
        app.shutdown()
    }

    /**
     * Returns an empty list when the server has no basket for this customer or the basket has no
     * product_items list, so a deleted basket and an emptied one read the same.
     */
    @Suppress("UNCHECKED_CAST")
    private fun serverLines() = app.server.basketOf(app.get<Aoc2SharedPreferences>().customerId)
        ?.get("product_items") as? List<Map<String, Any?>> ?: emptyList()

    @Test
    fun filledBasketChangesAQuantityThenEmptiesWhenTheLineIsDeleted() {
        logInWithBasket(app.server, "louis.bernard@example.com", "Louis#2024", "P1002-01")
        // Logging in with one product puts exactly one line on the server before the screen opens.
        assertEquals(1, serverLines().size)

        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var screen: View? = null
        // screen is assigned again on every poll, since the filled fragment may not exist yet; the
        // loop ends once its quantity tile is laid out.
        idleUntil { screen = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull()?.view; screen?.findViewById<View>(R.id.rl_tile_quantity) != null }
        // Louis's recommendations: products of the gloss's category or brand
        idleUntil { "Rouge Velours" in ScreenFlow.texts(screen!!.findViewById(R.id.vp_basket_suggestions)) }

        screen!!.findViewById<View>(R.id.rl_tile_quantity).performClick()
        val quantities = screen!!.findViewById<RecyclerView>(R.id.rv_quantity_list)
        // The quantity picker lists the texts 1 through 10.
        assertEquals((1..10).map { it.toString() }, ScreenFlow.itemTexts(quantities))
        ScreenFlow.tapItem(quantities, "3")
        // startsWith accepts the stored quantity whether it reads as 3 or as 3.0.
        idleUntil { serverLines().single()["quantity"].toString().startsWith("3") }
        idleUntil { screen!!.findViewById<TextView>(R.id.tv_basket_items_quantities_total).text.contains("3") }

        // The more button opens the sliding panel, and the delete entry in that panel removes the
        // line.
        screen!!.findViewById<View>(R.id.iv_tile_more_item).performClick()
        screen!!.findViewById<View>(R.id.sliding_delete_or_favorite).findViewById<View>(R.id.ll_delete_product).performClick()
        // The line must leave the server first; after that the fragment manager must hold the
        // empty-basket fragment.
        idleUntil { serverLines().isEmpty() }
        idleUntil { basket.supportFragmentManager.fragments.any { it is BasketEmptyFragment } }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun enrolmentConditionsLinkOpensTheOfferConditions() {
        // a guest of the DE market, invited in the basket to join the loyalty programme (market reset after the test)
        (app.server.remoteConfig["servicesApiKeys"] as MutableMap<String, Any?>)["DE"] = mapOf("t2s_cid" to "local-t2s")
        (app.server.data["siteConfig"] as MutableMap<String, Any?>)["c_enrolmentInBasket"] = mapOf("enableEnrolmentInBasket" to true)
        // start runs again after the server's remote and site config are edited, so the edits are
        // in place when the app loads its config.
        app.start()
        app.get<Aoc2SharedPreferences>().setBasketPromotionLegals("Dans la limite des stocks disponibles.")
        app.addToBasket("P1002-01")
        // The market is switched only after the product is added and before the basket screen
        // opens.
        MarketConfig.market = "DE"

        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var link: View? = null
        idleUntil {
            link = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull()?.view
                ?.findViewById<View>(R.id.enrollment_view)?.findViewById(R.id.tv_conditions)
            // isShown is required, not just a found view, so the loop waits until the conditions
            // link is actually visible.
            link?.isShown == true
        }
        link!!.performClick()
        val conditions = app.pushed<BasketOfferConditionsActivity>()
        // The conditions screen shows the legal text that was stored in preferences before the
        // basket opened.
        assertEquals("Dans la limite des stocks disponibles.", conditions.findViewById<TextView>(R.id.tv_conditions).text.toString())
    }
}
