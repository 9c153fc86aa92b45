package fr.valnodor.aoc2.ui.wishlist

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.submit
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivity
import fr.valnodor.aoc2.ui.wishlist.share.ShareWishlistActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Logged in from the start, the heart adds a product, the wish list shows and shares it, and its
 * tile menu removes it.
 */
@RunWith(ValnodorTestRunner::class)
class WishlistTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Test
    fun heartAddsTheProductAndTheWishlistSharesAndRemovesIt() {
        // Logs in first, so the heart adds at once instead of opening the login screen.
        app.get<AppCoordinatorImpl>().onUserLoginRequested()
        app.pushed<LoginActivity>().submit("camille.martin@example.com", "Valnodor#2024")
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn }

        app.get<AppCoordinatorImpl>().goToProductDetails("P1003-01", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        pdp.findViewById<View>(R.id.iv_add_to_wish_list)!!.performClick()
        idleUntil { app.get<WishListViewModelImpl>().isInWishList("P1003-01") }

        app.get<AppCoordinatorImpl>().gotoWishList(pdp.viewModel, pdp)
        val wishlist = app.pushed<WishlistActivity>()
        idleUntil { wishlist.viewModel.wishlistItems.value?.isNotEmpty() == true }
        // single() fails if the list holds anything but this one product.
        val item = wishlist.viewModel.wishlistItems.value!!.single()
        assertEquals("Mascara Volume Intense", item.name)

        // The bottom button of the wish list opens the share screen.
        wishlist.findViewById<View>(R.id.in_bottom_black_button_layout)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        val share = app.pushed<ShareWishlistActivity>()
        // Selects the item before the share button is pressed.
        share.findViewById<CheckBox>(R.id.checkbox_select)!!.performClick()
        share.findViewById<View>(R.id.included_bottom_button)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        var started: Intent? = null
        // Reads started activities until a chooser turns up; started keeps the last one read, so
        // the checks below see the chooser.
        idleUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        // The shared text sits in the intent the chooser wraps, not on the chooser itself.
        val text = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the failure message, so a failure shows what was sent.
        assertTrue(text, text.contains("Mascara Volume Intense") && text.contains("/p/P1003-01.html"))

        val tiles = wishlist.findViewById<RecyclerView>(R.id.rv_wishlist)
        // The list may not have laid out its first tile yet; a tile can be clicked only once its
        // view holder exists.
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_tile_more_item).performClick()
        val delete = wishlist.findViewById<View>(R.id.in_sliding_wishlist_menu).findViewById<View>(R.id.ll_delete_product)
        // Delete is clicked only once its row has a tag.
        idleUntil { delete.tag != null }
        delete.performClick()
        idleUntil { !app.get<WishListViewModelImpl>().isInWishList("P1003-01") }
    }
}
