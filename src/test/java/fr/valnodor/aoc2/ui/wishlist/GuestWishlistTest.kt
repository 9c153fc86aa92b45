package fr.valnodor.aoc2.ui.wishlist

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.wishlist.WishListOperation
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.submit
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import localserver.objs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The heart tapped by a guest asks for a login; once logged in the product is in the customer's
 * wish list, which the app has synced from the server meanwhile, whether it was there already or not.
 */
@RunWith(ValnodorTestRunner::class)
class GuestWishlistTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * Throws if the test server has no customer under this id; read on every use, so changes a
     * test makes to the map are seen.
     */
    private val camille get() = app.server.shop.customers["00010001"]!!

    /**
     * Product ids of every item across all of the customer's product lists, in list order; empty
     * when she has no list.
     */
    private fun serverWishlist() = camille["product_lists"].objs().flatMap { it["items"].objs() }.map { it["product_id"] }

    /** Taps the heart of [variantId] as a guest and logs in while the product page waits behind the login screen. */
    private fun heartAsGuestThenLogIn(variantId: String) {
        app.get<AppCoordinatorImpl>().goToProductDetails(variantId, "product screen")
        val screen = app.pushedScreen<ProductDetailsActivity>()
        // The heart is tapped only after the product details have loaded.
        idleUntil { screen.get().viewModel.localProductMainDetails.value != null }
        screen.get().findViewById<View>(R.id.iv_add_to_wish_list)!!.performClick()
        val login = app.pushed<LoginActivity>()
        // Puts the product page in the background, as the login screen on top would; it is
        // restarted and resumed once login is done.
        screen.pause().stop()
        login.submit("camille.martin@example.com", "Valnodor#2024")
        // Login counts as done only when the stored flag is set and the login screen is finishing.
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn && login.isFinishing }
        // the customer's wish list is synced at login; the product page comes back after it
        idleUntil { camille["product_lists"].objs().isNotEmpty() && app.get<WishListViewModelImpl>().getWishListCount() == serverWishlist().size }
        screen.restart().resume()
        idleUntil { app.get<WishListViewModelImpl>().lastWishListVariantIdChange().value != null }
        // The change is reported as an ADD even when the server list already held the product.
        assertEquals(WishListOperation.ADD, app.get<WishListViewModelImpl>().lastWishListVariantIdChange().value!!.wishListOperation)
        // Both the server list and the local view model must hold the product, since one can
        // update before the other.
        idleUntil { variantId in serverWishlist() && app.get<WishListViewModelImpl>().isInWishList(variantId) }
    }

    @Test
    fun productIsAddedToTheWishlistAfterLogin() = heartAsGuestThenLogIn("P1003-01")

    @Test
    fun productAlreadyInTheCustomersWishlistStaysThere() {
        // The product is on the customer's server wish list before login, so the tap after login
        // finds it there.
        camille["product_lists"] = mutableListOf(linkedMapOf("id" to "wl1", "type" to "wish_list", "public" to false,
            "items" to mutableListOf(linkedMapOf<String, Any?>("id" to "wli1-P1003-01", "product_id" to "P1003-01", "quantity" to 1))))
        heartAsGuestThenLogIn("P1003-01")
        // Exactly one item: a second add of the same product would show it twice.
        assertEquals(listOf("P1003-01"), serverWishlist())
    }
}
