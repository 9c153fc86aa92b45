/*
 * Opens product set SET01 through the coordinator and waits for its look to load. It then taps the
 * set's add-to-basket button and polls the local server until the customer's basket lists both
 * P3003 and P3001.
 */
package fr.valnodor.aoc2.ui.productdetails.productset

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class ProductSetTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Test
    fun setAddsEachOfItsProductsToTheBasket() {
        app.get<AppCoordinatorImpl>().onProductSelected("SET01", true, "product screen")
        val set = app.pushed<ProductSetActivity>()
        idleUntil { set.viewModel.productSetLook.value != null }
        // The main button sits inside the add-to-basket container, so it is found under it.
        set.findViewById<View>(R.id.cstb_add_to_basket).findViewById<View>(R.id.btn_main_button).performClick()
        val customer = app.get<Aoc2SharedPreferences>().customerId
        // A missing basket reads as the text "null", which matches neither code, so polling goes
        // on.
        idleUntil { app.server.basketOf(customer)?.get("product_items").toString().let { "P3003" in it && "P3001" in it } }
    }
}
