/*
 * Card template B built on SwipeCardViewA: it supplies its own layout, finds the product tile in
 * it and fills the tile from the card's localProductMainDetails with the current wishlist flag.
 * Each hook calls its super version first and then adds the tile step. Tile clicks come back
 * through TileViewClickListener, and a wishlist icon tap becomes a WishListItemToUpdate sent to
 * the wishlist listener.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context
import android.util.AttributeSet

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView
import fr.valnodor.aoc2.ui.custom.tiles.TileViewClickListener

/**
 * Card view type B: the card content with a single product tile and its wishlist toggle.
 */
class SwipeCardViewB : SwipeCardViewA, TileViewClickListener {

    /**
     * Null until bindViews finds the tile, and stays null if the view lacks it, in which case
     * every tile step is skipped.
     */
    private var productTileView: ProductTileView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, data: HomeCard, wishListViewModel: WishListViewModel,
                wishlistIconClickedListener: WishlistIconClickedListener) :
            super(context, data, wishListViewModel, wishlistIconClickedListener)

    override fun getLayoutId(): Int = R.layout.swipe_card_view_b

    override fun bindViews() {
        super.bindViews()
        // Looks the tile up in the inflated view; a null view leaves the tile null.
        productTileView = view?.findViewById(R.id.ptv_product_title_view)
    }

    override fun populateViews() {
        super.populateViews()
        // The wishlist flag is looked up by the product's default variant id; without a wishlist
        // view model the product shows as not in the wishlist.
        data?.localProductMainDetails?.let { localProductMainDetails ->
            productTileView?.setData(
                localProductMainDetails, this, wishListViewModel?.isInWishList(localProductMainDetails.defaultVariantId) ?: false
            )
        }
    }

    override fun setClickListeners() {
        super.setClickListeners()
        productTileView?.setOnClickListener(this)
    }

    override fun refresh() {
        super.refresh()
        // Repeats the populateViews binding so that a wishlist change shows on the tile with the
        // flag read again.
        data?.localProductMainDetails?.let { localProductMainDetails ->
            productTileView?.setData(
                localProductMainDetails, this, wishListViewModel?.isInWishList(localProductMainDetails.defaultVariantId) ?: false
            )
        }
    }

    override fun onWishListIconClicked(productTileView: ProductTileView) {
        // Builds the update from the card's own product, not from the tile passed in; with no
        // product details nothing is sent.
        data?.localProductMainDetails?.let { localProductMainDetails ->
            WishListItemToUpdate(
                localProductMainDetails.name,
                localProductMainDetails.brand,
                localProductMainDetails.category,
                localProductMainDetails.defaultVariantId,
                localProductMainDetails.formattedPrice,
                localProductMainDetails.salesPrice,
                localProductMainDetails.currency
            ).also { wishListItemToUpdate ->
                wishlistIconClickedListener?.onWishlistClicked(wishListItemToUpdate)
            }
        }
    }
}
