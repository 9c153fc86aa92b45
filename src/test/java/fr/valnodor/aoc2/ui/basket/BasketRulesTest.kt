/*
 * Builds basket lines from BasketItem JSON through Gson and checks two pure rules: the quantities
 * a line can be set to (getQuantities) and the percent-off label of an old and new price
 * (ProductUtils.calculateActualDiscount).
 */
package fr.valnodor.aoc2.ui.basket

import com.google.gson.Gson
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl.Companion.getQuantities
import fr.valnodor.aoc2.utils.ProductUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The quantity choices of a basket line and the discount label of a price pair. */
@RunWith(ValnodorTestRunner::class)
class BasketRulesTest {

    /**
     * The line's preferences come from the Koin global context, so Koin must be started before a
     * line is built.
     */
    private fun line(json: String) = LocalBasketItem(remoteBasketItem = Gson().fromJson(json, BasketItem::class.java),
        sharedPreferences = GlobalContext.get().get())

    @Test
    fun quantitiesStopAtTheLowestOfStockSkuLimitAndTen() {
        // Traced cases: stock 50 with no limit is capped at 10; stock 4 is below limit 6, giving
        // 1..4; minimum 2 and limit 3 give 2..3; stock 1 is below the minimum, yet the minimum 2
        // is still offered alone.
        assertEquals((1..10).toList(), getQuantities(line("""{"product_id":"A","quantity":1,"inventory":{"stock_level":50}}""")))
        assertEquals((1..4).toList(), getQuantities(line("""{"product_id":"A","quantity":1,"c_limitSkuNumber":6,"inventory":{"stock_level":4}}""")))
        assertEquals((2..3).toList(), getQuantities(line("""{"product_id":"A","quantity":2,"min_order_quantity":2,"c_limitSkuNumber":3}""")))
        assertEquals(listOf(2), getQuantities(line("""{"product_id":"A","quantity":2,"min_order_quantity":2,"inventory":{"stock_level":1}}""")))
    }

    @Test
    fun discountLabelIsTheTruncatedPercentOffAndEmptyWithoutBothPrices() {
        // 32 to 25.6 is exactly 20% off; 30 to 20 is 33.33%, which is cut to 33 rather than
        // rounded; with no old price the label is empty.
        assertEquals("-20%", ProductUtils.calculateActualDiscount(32.0, 25.6))
        assertEquals("-33%", ProductUtils.calculateActualDiscount(30.0, 20.0))
        assertEquals("", ProductUtils.calculateActualDiscount(null, 20.0))
    }
}
