/*
 * Checks the wishlist for a logged-in user. The first test adds a product with the product page's
 * heart, opens the wishlist, shares it through a chooser intent and deletes the item from the tile
 * menu. The second test seeds ten items on the server and checks that the share screen keeps each
 * tile's tick through scrolling away and back, and that the shared text follows those ticks. It
 * uses swipeToTheEnd to scroll with real touch events and share to read the text handed to the
 * chooser. Each test starts its own AppUnderTest and shuts it down afterwards.
 */
package fr.valnodor.aoc2.ui.wishlist

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ValnodorTestRunner::class)
class WishlistTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Test
    fun heartAddsTheProductAndTheWishlistSharesAndRemovesIt() {
        // The test logs in and waits for the stored logged-in flag before opening the product.
        app.get<AppCoordinatorImpl>().onUserLoginRequested()
        app.pushed<LoginActivity>().submit("camille.martin@example.com", "Valnodor#2024")
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn }

        app.get<AppCoordinatorImpl>().goToProductDetails("P1003-01", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        pdp.findViewById<View>(R.id.iv_add_to_wish_list)!!.performClick()
        // Adding is asynchronous, so the test waits until the wishlist view model reports the
        // variant.
        idleUntil { app.get<WishListViewModelImpl>().isInWishList("P1003-01") }

        app.get<AppCoordinatorImpl>().gotoWishList(pdp.viewModel, pdp)
        val wishlist = app.pushed<WishlistActivity>()
        idleUntil { wishlist.viewModel.wishlistItems.value?.isNotEmpty() == true }
        // single() fails unless the list holds exactly one item, so the heart added just this
        // product.
        val item = wishlist.viewModel.wishlistItems.value!!.single()
        assertEquals("Mascara Volume Intense", item.name)

        wishlist.findViewById<View>(R.id.in_bottom_black_button_layout)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        val share = app.pushed<ShareWishlistActivity>()
        share.findViewById<CheckBox>(R.id.checkbox_select)!!.performClick()
        share.findViewById<View>(R.id.included_bottom_button)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        var started: Intent? = null
        // Each nextStartedActivity call takes one started intent. The loop keeps polling until a
        // chooser turns up, skipping any other intents.
        idleUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text must hold the
        // product name and its /p/<id>.html path.
        val text = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Mascara Volume Intense") && text.contains("/p/P1003-01.html"))

        // The wishlist activity is still alive under the share screen, so its list can be used
        // directly.
        val tiles = wishlist.findViewById<RecyclerView>(R.id.rv_wishlist)
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_tile_more_item).performClick()
        val delete = wishlist.findViewById<View>(R.id.in_sliding_wishlist_menu).findViewById<View>(R.id.ll_delete_product)
        // The delete entry is clicked only after it carries a tag.
        idleUntil { delete.tag != null }
        delete.performClick()
        idleUntil { !app.get<WishListViewModelImpl>().isInWishList("P1003-01") }
    }

    /** Drags the list with a finger, a list height at a time, until it can go no further that way. */
    private fun swipeToTheEnd(list: RecyclerView, forward: Boolean) {
        // Every gesture runs down the vertical centre line of the list.
        val x = list.width / 2f
        // This is the event clock in milliseconds. Each gesture ends 1000 ms after it starts, and
        // the next one begins 2000 ms after the start of the last, so gestures never overlap.
        var t = 0L
        // Direction 1 means toward the end of the list and -1 toward the start. If the list has
        // nothing to scroll, no gesture is sent.
        while (list.canScrollVertically(if (forward) 1 else -1)) {
            // Going forward, the finger drags from the bottom edge to the top, 1 px inside the
            // view. Going back, it drags the other way.
            val from = if (forward) list.height - 1f else 1f
            val to = if (forward) 1f else list.height - 1f
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
            // Ten moves, 50 ms apart, split the drag evenly. For a height of 1001 going forward,
            // move 5 lands at 1000 + (1 - 1000) * 5 / 10 = 500.5.
            for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1_000, MotionEvent.ACTION_UP, x, to, 0))
            // Running the main looper lets the scroll and the tile rebinding finish before
            // canScrollVertically is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            t += 2_000
        }
    }

    /** Shares the selected tiles and gives the shared text. */
    private fun share(share: ShareWishlistActivity): String {
        share.findViewById<View>(R.id.included_bottom_button)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        return started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun tileUntickedAfterSelectAllStaysUntickedWhenScrolledBackAndIsNotShared() {
        // Ten products give the list something to scroll. If everything fit on screen,
        // swipeToTheEnd would send no gestures and the rebinding would go untested.
        val ids = listOf("P1003-01", "P1004-01", "P3001-50", "P3003-30", "P4001-250", "P4002-250", "P4003-250", "P4004-250", "P4005-250", "P4006-250")
        // Before login, this customer's lists on the server are replaced by one private wish list
        // holding each id once, with quantity 1.
        app.server.shop.customers["00010001"]!!["product_lists"] = mutableListOf(linkedMapOf("id" to "wl1", "type" to "wish_list", "public" to false,
            "items" to ids.map { linkedMapOf<String, Any?>("id" to "wli-$it", "product_id" to it, "quantity" to 1) }.toMutableList()))
        app.get<AppCoordinatorImpl>().onUserLoginRequested()
        app.pushed<LoginActivity>().submit("camille.martin@example.com", "Valnodor#2024")
        // The test waits until both the login and the full count of ten have reached the app.
        idleUntil { app.get<Aoc2SharedPreferences>().isUserLoggedIn && app.get<WishListViewModelImpl>().getWishListCount() == ids.size }

        app.get<AppCoordinatorImpl>().goToProductDetails("P1003-01", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        app.get<AppCoordinatorImpl>().gotoWishList(pdp.viewModel, pdp)
        val wishlist = app.pushed<WishlistActivity>()
        idleUntil { wishlist.viewModel.wishlistItems.value?.size == ids.size }
        // names[0] is later matched against the share screen's first tile, so the two lists are
        // taken to share one order.
        val names = wishlist.viewModel.wishlistItems.value!!.map { it.name!! }

        wishlist.findViewById<View>(R.id.in_bottom_black_button_layout)!!.findViewById<View>(R.id.bt_bottom)!!.performClick()
        val share = app.pushed<ShareWishlistActivity>()
        val tiles = share.findViewById<RecyclerView>(R.id.rv_share_wishlist)
        // The first tile's view holder is looked up again on every call. After scrolling, views
        // are recycled, and a kept reference could show another tile.
        val firstBox = { tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb_select) }
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        // Select-all ticks every tile, and then only the first one is unticked.
        share.findViewById<CheckBox>(R.id.checkbox_select)!!.performClick()
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null && firstBox().isChecked }
        firstBox().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(firstBox().isChecked)

        // Scrolling to the end and back pushes the first tile off screen, so its view is rebound
        // from the adapter's state.
        swipeToTheEnd(tiles, forward = true)
        swipeToTheEnd(tiles, forward = false)
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        assertFalse("the unticked tile is shown ticked again", firstBox().isChecked)
        val text = share(share)
        assertFalse(text, text.contains(names[0]))
        // The shared text must leave out the unticked product and include all nine others.
        assertTrue(text, names.drop(1).all { text.contains(it) })

        // the other way round: select-all unticked, then the first tile ticked
        share.findViewById<CheckBox>(R.id.checkbox_select)!!.performClick()
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null && !firstBox().isChecked }
        firstBox().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        swipeToTheEnd(tiles, forward = true)
        swipeToTheEnd(tiles, forward = false)
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        assertTrue("the ticked tile is shown unticked", firstBox().isChecked)
        val single = share(share)
        // Only the first product may appear in the shared text this time.
        assertTrue(single, single.contains(names[0]) && names.drop(1).none { single.contains(it) })
    }
}
