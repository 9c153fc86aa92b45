package fr.valnodor.aoc2.ui.basket.promocode

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.compat.ViewModelCompat

@RunWith(ValnodorTestRunner::class)
class BasketPromoCodeTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    private fun serverCoupons() = app.server.basketOf(app.get<Aoc2SharedPreferences>().customerId)?.get("coupon_items").toString()

    @Test
    fun codeIsAppliedUpperCasedRefusedWhenBlankAndRemoved() {
        app.get<BasketViewModelImpl>().addProductToBasket("P1002-01", null, null, "product screen")
        idleUntil { app.get<BasketViewModelImpl>().basket.value?.localBasketItems?.size == 1 }
        app.get<AppCoordinatorImpl>().gotoBasket()
        val basket = app.pushed<BasketDetailActivity>()
        var fragment: BasketFilledFragment? = null
        idleUntil { fragment = basket.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull(); fragment != null }
        val filled = ViewModelCompat.getViewModel(fragment!!, BasketFilledFragmentViewModelImpl::class.java)
        filled.onCodePromosClicked(filled.localBasket.value!!.localBasketId!!, emptyList())

        val promo = app.pushed<BasketPromoCodeActivity>()
        promo.viewModel.getPromoCode("  ")
        idleUntil { promo.viewModel.displayState.value is PromoCodeDisplayState.ErrorEmpty }

        promo.viewModel.getPromoCode(" bienvenue10 ")
        idleUntil { promo.viewModel.displayState.value is PromoCodeDisplayState.Success }
        val applied = (promo.viewModel.displayState.value as PromoCodeDisplayState.Success).coupon.single()
        assertEquals("BIENVENUE10" to PromoCodeStatus.ENABLE, applied.promoCodeName to applied.PromoCodeStatus)
        idleUntil { "BIENVENUE10" in serverCoupons() }

        promo.viewModel.deletePromoCode(applied.promoCodeId!!)
        idleUntil { promo.viewModel.deleteState.value is PromoCodeDeleteState.Success }
        idleUntil { "BIENVENUE10" !in serverCoupons() }
    }
}
