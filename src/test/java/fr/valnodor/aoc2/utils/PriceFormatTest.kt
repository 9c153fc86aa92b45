package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.servicecalls.MarketConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

/**
 * Prices as the product, basket and checkout screens show them: two decimals with the device's
 * separator, the currency's symbol after them, and a mark after German prices.
 */
class PriceFormatTest {

    /**
     * Both are global, so they are saved here and put back after each test for the tests that run
     * next.
     */
    private val locale = Locale.getDefault()
    private val market = MarketConfig.market

    @After
    fun restore() {
        Locale.setDefault(locale)
        MarketConfig.market = market
    }

    @Test
    fun pricesFollowTheMarket() {
        Locale.setDefault(Locale.FRANCE)
        MarketConfig.market = "FR"
        assertEquals("12,50 \u20AC", CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode("EUR", 12.5))
        assertEquals("7,00 z\u0142", CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode("PLN", 7.0))
        // A missing price gives null, not a formatted zero.
        assertNull(CurrencyUtils.getPriceDecimalFormatAndCurrency("\u20AC", null))

        MarketConfig.market = "DE"
        // The German market puts an asterisk after the same price.
        assertEquals("12,50 \u20AC*", CurrencyUtils.getPriceDecimalFormatAndCurrency("\u20AC", 12.5))
    }
}
