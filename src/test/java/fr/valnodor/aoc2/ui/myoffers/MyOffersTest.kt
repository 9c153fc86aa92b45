package fr.valnodor.aoc2.ui.myoffers

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivity
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class MyOffersTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun signedInCustomerSeesHerOfferAndAppliesItToTheBasket() {
        app.get<AppCoordinatorImpl>().onUserLoginRequested()
        app.pushed<LoginActivity>().viewModel.login("camille.martin@example.com", "Valnodor#2024")
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn }
        app.get<BasketViewModelImpl>().addProductToBasket("P3002-150", null, null, "product screen")
        idleUntil { app.get<BasketViewModelImpl>().basket.value?.localBasketItems?.size == 1 }

        app.get<RNProfileCoordinatorImpl>().pushNewActivity(RNProfileCoordinatorImpl.MY_OFFERS_ACTIVITY_KEY, null)
        val offers = app.pushed<MyOffersActivity>()
        idleUntil { offers.viewModel.fullOffersLiveData.value != null }
        val offer = offers.viewModel.fullOffersLiveData.value!!.sortMyOffersData().filterIsInstance<CustomerOffer>().single()
        assertEquals("BIENVENUE10", offer.promoCouponCode)

        offers.viewModel.onPromoOfferToApplyButtonClicked(offer)
        idleUntil { app.server.basketOf("camille.martin@example.com")?.get("coupon_items").toString().contains("BIENVENUE10") }

        offers.viewModel.onPreferredBrandButtonClicked()
        assertEquals(MyOffersCoordinatorImpl.PREFERRED_BRAND_KEY, BaseCoordinatorImpl.activeStates.last().state)
    }
}
