/*
 * One test on AppUnderTest: a product is put in the basket, the basket opens through the
 * coordinator, and its promo code row leads to BasketPromoCodeActivity. A blank code must end in
 * ErrorEmpty. A code typed with spaces and lower case must come back enabled as BIENVENUE10 and
 * reach the server basket. Deleting it must clear it from the server and the list. Each step waits
 * with idleUntil, since the calls finish later.
 */
package fr.valnodor.aoc2.ui.basket.promocode

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class BasketPromoCodeTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * Text of the coupon_items in the customer's server basket, so checks are substring tests;
     * with no basket the text is "null".
     */
    private fun serverCoupons() = app.server.basketOf(app.get<Aoc2SharedPreferences>().customerId)?.get("coupon_items").toString()

    @Test
    fun codeIsAppliedUpperCasedRefusedWhenBlankAndRemoved() {
        app.addToBasket("P1002-01")
        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var fragment: BasketFilledFragment? = null
        // The filled basket fragment is attached later, so the loop waits until it exists and has
        // a view.
        idleUntil { fragment = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull(); fragment?.view != null }
        fragment!!.requireView().findViewById<View>(R.id.ll_code_promos).performClick()

        val promo = app.pushed<BasketPromoCodeActivity>()
        val field = promo.findViewById<EditText>(R.id.promo_code_edit_text)
        field.setText("  ")
        promo.findViewById<View>(R.id.promo_code_add_button).performClick()
        // Two spaces count as an empty code.
        idleUntil { promo.viewModel.displayState.value is PromoCodeDisplayState.ErrorEmpty }

        field.setText(" bienvenue10 ")
        promo.findViewById<View>(R.id.promo_code_add_button).performClick()
        idleUntil { promo.viewModel.displayState.value is PromoCodeDisplayState.Success }
        val applied = (promo.viewModel.displayState.value as PromoCodeDisplayState.Success).coupon.single()
        assertEquals("BIENVENUE10" to PromoCodeStatus.ENABLE, applied.promoCodeName to applied.PromoCodeStatus)
        idleUntil { "BIENVENUE10" in serverCoupons() }

        val codes = promo.findViewById<RecyclerView>(R.id.promoCodeRecyclerView)
        // The row must be bound before its delete button can be tapped.
        idleUntil { codes.findViewHolderForAdapterPosition(0) != null }
        codes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deletePromoCodeButton).performClick()
        idleUntil { promo.viewModel.deleteState.value is PromoCodeDeleteState.Success }
        idleUntil { "BIENVENUE10" !in serverCoupons() }
        idleUntil { codes.childCount == 0 }
    }
}
