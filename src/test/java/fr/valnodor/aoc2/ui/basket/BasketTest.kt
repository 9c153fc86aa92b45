package fr.valnodor.aoc2.ui.basket

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.empty.BasketEmptyFragment
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.compat.ViewModelCompat
import org.robolectric.Shadows.shadowOf

@RunWith(ValnodorTestRunner::class)
class BasketTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun serverLines() = app.server.basketOf(app.get<Aoc2SharedPreferences>().customerId)
        ?.get("product_items") as? List<Map<String, Any?>> ?: emptyList()

    @Test
    fun filledBasketChangesAQuantityThenEmptiesWhenTheLineIsDeleted() {
        app.get<BasketViewModelImpl>().addProductToBasket("P1002-01", null, null, "product screen")
        idleUntil { app.get<BasketViewModelImpl>().basket.value?.localBasketItems?.size == 1 }
        assertEquals(1, serverLines().size)

        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var fragment: BasketFilledFragment? = null
        idleUntil { fragment = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull(); fragment != null }
        val filled = ViewModelCompat.getViewModel(fragment!!, BasketFilledFragmentViewModelImpl::class.java)
        val line = filled.localBasket.value!!.localBasketItems.single()

        filled.onBasketTileQuantityClicked(line)
        assertEquals((1..10).toList(), filled.quantityListMutable.value!!.quantities)
        filled.onQuantityItemClicked(3)
        idleUntil { serverLines().single()["quantity"].toString().startsWith("3") }
        idleUntil { filled.basketItemsQuantitiesTotal.value == 3 }

        filled.deleteItem(filled.localBasket.value!!.localBasketItems.single())
        idleUntil { serverLines().isEmpty() }
        idleUntil { basket.supportFragmentManager.fragments.any { it is BasketEmptyFragment } }
    }
}
