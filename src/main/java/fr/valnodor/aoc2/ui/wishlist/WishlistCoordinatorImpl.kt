package fr.valnodor.aoc2.ui.wishlist

import android.app.Activity
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.wishlist.share.ShareWishlistActivity

/**
 * Coordinator of the wish list screens. It registers the share screen and forwards empty-list
 * actions to the basket flow.
 */
class WishlistCoordinatorImpl : AppCoordinatorImpl() {

    /**
     * Opens the share screen with the wish list products as JSON params.
     */
    fun gotoShareWishlist(params: String?) {
        pushNewActivity(SHARE_WISHLIST_KEY, params)
    }

    /**
     * An empty wish list invites to shop, like an empty basket.
     */
    fun onStartShoppingClicked(viewModel: BaseActivityViewModel, activity: Activity?) {
        // A null activity does nothing.
        activity?.let { onEmptyBasketOrderClicked(viewModel, it) }
    }

    init {
        // Registered at construction so that pushNewActivity can resolve this key.
        register(SHARE_WISHLIST_KEY, ActivityParams(ShareWishlistActivity::class.java))
    }

    companion object {
        const val SHARE_WISHLIST_KEY = "wishlist.share"
    }
}
