/*
 * Basket screen that swaps a filled-basket or empty-basket fragment into
 * fl_basket_fragment_content as basket changes arrive. It forwards order clicks and the loyalty
 * GDPR activity result to the view model. Wishlist changes go to whichever fragment is currently
 * shown. The fields showing and handleBasketUpdate decide when a swap happens, so a new fragment
 * is only committed when the empty/filled state flips.
 */
package fr.valnodor.aoc2.ui.basket.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData
import fr.valnodor.aoc2.databinding.ActivityBasketBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.ui.basket.main.empty.BasketEmptyFragment
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment

import org.koin.android.compat.ViewModelCompat

class BasketDetailActivity :
        BaseWithToolbarActivity<BasketDetailActivityViewModelImpl>(),
        ViewPager.OnPageChangeListener, BasketDetailsActivityListener {

    private lateinit var activityBasketBinding: ActivityBasketBinding
    private var fragmentEmpty: BasketEmptyFragment? = null
    private var fragmentFilled: BasketFilledFragment? = null
    /**
     * Stays false until the first showBasketContent call finishes. That first call only runs the
     * tracking callback and adds no fragment.
     */
    private var handleBasketUpdate = false
    /**
     * Starts as UNKNOWN, so the first handled update always commits a fragment, whether the basket
     * is empty or filled.
     */
    private var showing = BasketStatusShowing.SHOWING_UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityBasketBinding = ActivityBasketBinding.inflate(layoutInflater)
        setContentView(activityBasketBinding.getRoot())

        shouldTrackWithTitle = false
        setToolbarTitleKey(R.string.header_pages_cart_title)
        setToolbarStartIcon(R.drawable.ic_close_window_white)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        viewModel = ViewModelCompat.getViewModel(this, BasketDetailActivityViewModelImpl::class.java)
        bindCoordinator(viewModel!!)
        activityBasketBinding.viewModel = viewModel
        setObservers()
        viewReady()
    }

    /**
     * This callback and the two at the end are empty; no paging behaviour is attached.
     */
    override fun onPageSelected(position: Int) {
    }

    override fun onBasketChanged(basket: LocalBasket?) {
        super.onBasketChanged(basket)

        showWaitBlack(false)

        // The tracking callback runs on every basket change, even when no fragment is swapped, and
        // fires the cart-step event only for a non-null basket.
        showBasketContent {
            if (basket != null) {
                (viewModel as BasketDetailActivityViewModelImpl).processCartStepFBSEvent()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and a non-OK result for 987, are ignored.
        when(requestCode) {
            // Loyalty GDPR inscription request
            987 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel!!.onLoyaltyGdprInscriptionFinished()
                }
            }
            else -> {}
        }

    }

    private fun showBasketContent(shouldTrack: () -> Unit) {
        if (handleBasketUpdate) {
            // Example: the basket becomes filled while showing is SHOWING_EMPTY, so a new
            // BasketFilledFragment replaces the empty one. fragmentEmpty is cleared so wishlist
            // updates do not reach the removed fragment. A second filled update while showing is
            // SHOWING_FILLED does nothing.
            if (viewModel!!.isBasketFilled && showing != BasketStatusShowing.SHOWING_FILLED) {
                fragmentFilled = BasketFilledFragment()
                fragmentEmpty = null
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_basket_fragment_content, fragmentFilled!!)
                        .commit()
                showing = BasketStatusShowing.SHOWING_FILLED
            } else if (!viewModel!!.isBasketFilled && showing != BasketStatusShowing.SHOWING_EMPTY) {
                fragmentEmpty = BasketEmptyFragment()
                fragmentFilled = null
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_basket_fragment_content, fragmentEmpty!!)
                        .commit()
                showing = BasketStatusShowing.SHOWING_EMPTY
            }
        }
        shouldTrack()
        handleBasketUpdate = true
    }

    override fun onOrderButtonClicked(basketIsFull: Boolean, goToGdpr: Boolean) {
        // goToGdpr is only used on the full-basket path; the empty-basket path receives this
        // activity instead.
        if (basketIsFull) {
            viewModel!!.onFullBasketOrderClicked(goToGdpr)
        } else {
            viewModel!!.onOrderClickedBasketEmpty(this)
        }
    }

    override fun onRealtimeTracking() {
        viewModel!!.trackRealtimeNavigationEvent(TrackingParams("cart", "checkout"))
    }

    override fun onWishListChanged(wishListVariantChangeData: WishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData)

        // Nothing happens when there is no item or variant id. The fragment is chosen by
        // isBasketFilled, and the safe call makes this a no-op if that fragment has not been
        // created yet.
        wishListVariantChangeData.wishListItemToUpdate?.let {
            it.variantId?.let { variantId ->
                if (viewModel!!.isBasketFilled) {
                    fragmentFilled?.updateWishListIconsFor(variantId, wishListViewModel.isInWishList(variantId))
                } else {
                    fragmentEmpty?.updateWishListIconsFor(variantId, wishListViewModel.isInWishList(variantId))
                }
            }
        }
    }

    /**
     * Records which fragment is currently committed; SHOWING_UNKNOWN means none yet.
     */
    private enum class BasketStatusShowing() {
        SHOWING_UNKNOWN,
        SHOWING_EMPTY,
        SHOWING_FILLED
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
