/*
 * Count-down card of template B: all behaviour comes from SwipeCardViewACountDown, and this
 * subclass forwards each constructor unchanged and only swaps the layout resource.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context
import android.util.AttributeSet

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener

/**
 * Card view type B with the time remaining until the offer reveal.
 */
class SwipeCardViewBCountDown : SwipeCardViewACountDown {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, data: HomeCard, wishListViewModel: WishListViewModel,
                wishlistIconClickedListener: WishlistIconClickedListener) :
            super(context, data, wishListViewModel, wishlistIconClickedListener)

    /**
     * This is the only member overridden here, so the count-down card differs from the parent only
     * by this layout.
     */
    override fun getLayoutId() = R.layout.swipe_card_view_b_count_down
}
