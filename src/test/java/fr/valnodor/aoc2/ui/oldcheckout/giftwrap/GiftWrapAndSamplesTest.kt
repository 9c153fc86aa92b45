/*
 * Each test builds the shop with ShopRule for EMAIL, its password and P1004-01, then goes to the
 * checkout steps with orderFromBasket. It pushes the gift wrap or samples screen and calls its
 * view model through act, with the action names and JSON the JS side sends. The first test follows
 * the wrap, message and sample into the placed order. The others expect an error answer when the
 * site config lacks c_giftFactoryConfigs or the server is down, and a refusal for a sample with no
 * stock. After an error, each waits until showWaitBlack is false again.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftwrap

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.push
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent

/**
 * The gift wrap and free samples steps of the React Native checkout: the wrap and message chosen
 * and the samples picked go into the basket, then into the order.
 */
@RunWith(ValnodorTestRunner::class)
class GiftWrapAndSamplesTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server
    private lateinit var steps: RNMainCheckoutActivity

    @Before
    fun setUp() { steps = orderFromBasket() }

    /**
     * Product ids of the server basket for EMAIL, in basket order; the !! fails the test when
     * there is no basket.
     */
    private fun basketItems() = (server.basketOf(EMAIL)!!["product_items"] as List<Map<String, Any?>>).map { it["product_id"] }

    @Test
    fun giftWrapAndSamplesReachTheOrder() {
        val wraps = push<RNGiftWrapActivity>(steps, "checkout.giftWraps").viewModel
        assertTrue(wraps.act("GET_GIFT_WRAPS", null).contains("GIFT01-B"))
        wraps.act("SET_GIFT_WRAP", """{"giftWrap":true,"message":"Joyeux anniversaire","wrapId":"GIFT01-B"}""")

        val samples = push<RNSamplesActivity>(steps, "checkout.samples").viewModel
        assertTrue(samples.act("GET_SAMPLES", null).contains("SMP01-01"))
        // Three of the sample are asked for, yet the order check below expects a quantity of 1 on
        // each line.
        samples.act("ADD_TO_BASKET", """[{"product_id":"SMP01-01","quantity":3}]""")
        assertEquals(listOf("P1004-01", "SMP01-01"), basketItems())

        steps.viewModel.act("PLACE_ORDER", null)
        val order = server.orders.single()
        assertEquals(true, order["gift"])
        assertEquals("Joyeux anniversaire", order["gift_message"])
        assertEquals("GIFT01-B", order["c_giftWrapId"])
        assertEquals(listOf(1, 1), (order["product_items"] as List<Map<String, Any?>>).map { (it["quantity"] as Number).toInt() })
    }

    @Test
    fun giftWrapsOfAShopWithoutGiftFactoryAnswerAnError() {
        val prefs = KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
        // The key is removed from the saved site config before the screen is pushed, so the fetch
        // runs without it.
        prefs.siteConfig = prefs.siteConfig - "c_giftFactoryConfigs"
        val wraps = push<RNGiftWrapActivity>(steps, "checkout.giftWraps")

        val answer = wraps.viewModel.act("GET_GIFT_WRAPS", null)

        assertTrue(answer, answer.contains("Une erreur est survenue"))
        idleUntil { wraps.viewModel.showWaitBlack.value == false }
    }

    @Test
    fun giftWrapsFetchedWithoutConnectionAnswerAnError() {
        val wraps = push<RNGiftWrapActivity>(steps, "checkout.giftWraps")
        // the connection is lost: the fetch fails without any HTTP answer
        server.shutdown()

        val answer = wraps.viewModel.act("GET_GIFT_WRAPS", null)

        assertTrue(answer, answer.contains("Une erreur est survenue"))
        idleUntil { wraps.viewModel.showWaitBlack.value == false }
    }

    @Test
    fun sampleOutOfStockIsRefused() {
        // No stock left for the sample, set before its screen is opened.
        server.catalogue.stock["SMP01-01"] = 0
        val samples = push<RNSamplesActivity>(steps, "checkout.samples").viewModel

        val answer = samples.act("ADD_TO_BASKET", """[{"product_id":"SMP01-01","quantity":1}]""")

        assertTrue(answer, answer.contains("Only 0 of"))
        // The refused sample does not reach the basket; only the product from the rule remains.
        assertEquals(listOf("P1004-01"), basketItems())
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
