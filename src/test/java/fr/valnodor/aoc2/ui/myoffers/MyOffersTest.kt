/*
 * Signs the customer in through the login screen and puts a product in her basket. It then opens
 * My offers through the profile coordinator and works through the offers list. The first row must
 * show the coupon code and its conditions, and its button must put the coupon into the server's
 * basket. The second row, the preferred brand, must send navigation to the preferred-brand state.
 * idleUntil polls the main looper between steps because the list and the basket fill from
 * background work.
 */
package fr.valnodor.aoc2.ui.myoffers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.submit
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
    fun signedInCustomerSeesHerOfferItsConditionsAndTheBrandOffer() {
        app.get<AppCoordinatorImpl>().onUserLoginRequested()
        app.pushed<LoginActivity>().submit("camille.martin@example.com", "Valnodor#2024")
        // Login finishes in the background, and the basket step below needs the logged-in flag
        // first.
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn }
        // The basket is filled before the offers open, so the coupon applied later lands in a
        // basket that exists on the server.
        app.addToBasket("P3002-150")

        app.get<RNProfileCoordinatorImpl>().pushNewActivity(RNProfileCoordinatorImpl.MY_OFFERS_ACTIVITY_KEY, null)
        val offers = app.pushed<MyOffersActivity>()
        val list = offers.findViewById<RecyclerView>(R.id.rv_offers_list)!!
        // The list binds asynchronously, and the first row has no holder until the adapter has
        // items and the list has laid them out.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val offer = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("BIENVENUE10", offer.findViewById<TextView>(R.id.tv_promo_offer_code_value).text.toString())
        offer.findViewById<View>(R.id.tv_promo_offer_conditions).performClick()
        assertEquals("Valable une fois, hors coffrets et cartes cadeaux.", offers.findViewById<TextView>(R.id.tv_conditions_legals)!!.text.toString())

        // The offer's button is a spinner button whose inner btn_main_button takes the clicks.
        offer.findViewById<View>(R.id.btn_promo_offer_change).findViewById<View>(R.id.btn_main_button).performClick()
        // While the server has no basket for her, the chain gives null and its toString gives
        // "null", so the wait simply keeps polling until the coupon shows.
        idleUntil { app.server.basketOf("camille.martin@example.com")?.get("coupon_items").toString().contains("BIENVENUE10") }

        // The second row may lie outside the laid-out area. Scrolling to it lets the RecyclerView
        // create its holder.
        list.scrollToPosition(1)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        val brand = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Votre marque préférée", brand.findViewById<TextView>(R.id.tv_preferred_brand_main_title).text.toString())
        brand.findViewById<View>(R.id.btn_preferred_brand_change).performClick()
        // The tap records a navigation in the coordinator's static activeStates. The state of its
        // last entry names the screen requested.
        assertEquals(MyOffersCoordinatorImpl.PREFERRED_BRAND_KEY, BaseCoordinatorImpl.activeStates.last().state)
    }
}
