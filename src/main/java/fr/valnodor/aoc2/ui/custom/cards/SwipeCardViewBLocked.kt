/*
 * Adds a product tile to the locked A card. After the tile is bound, populateViews and refresh
 * fill it with the card's product details and with whether that product's default variant is in
 * the wishlist. The tile reports wishlist icon taps back to this card, which builds a wishlist
 * item from the same details and hands it to the wishlist listener.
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

class SwipeCardViewBLocked : SwipeCardViewALocked, TileViewClickListener {

    private var productTileView: ProductTileView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Unlike the parent, this constructor needs a non-null view model and listener.
     */
    constructor(context: Context, data: HomeCard, wishListViewModel: WishListViewModel,
                wishlistIconClickedListener: WishlistIconClickedListener) :
            super(context, data, wishListViewModel, wishlistIconClickedListener)

    override fun getLayoutId(): Int = R.layout.swipe_card_view_b_locked

    override fun bindViews() {
        super.bindViews()
        productTileView = view?.findViewById(R.id.ptv_product_title_view)
    }

    override fun populateViews() {
        super.populateViews()
        // Without a view model the tile shows the product as not in the wishlist; a card with no
        // product details leaves the tile untouched.
        data?.localProductMainDetails?.let { localProductMainDetails ->
            productTileView?.setData(
                localProductMainDetails, this, wishListViewModel?.isInWishList(localProductMainDetails.defaultVariantId)?: false
            )
        }
    }

    override fun setClickListeners() {
        super.setClickListeners()
        productTileView?.setOnClickListener(this)
    }

    /**
     * Runs the same tile binding as populateViews again, so the wishlist state shown on the tile
     * can be brought up to date.
     */
    override fun refresh() {
        super.refresh()
        data?.localProductMainDetails?.let { localProductMainDetails ->
            productTileView?.setData(
                localProductMainDetails, this, wishListViewModel?.isInWishList(localProductMainDetails.defaultVariantId)?: false
            )
        }
    }

    /**
     * Does nothing when the card has no product details. The same call is made whatever the
     * current wishlist state, so adding or removing is left to the listener.
     */
    override fun onWishListIconClicked(productTileView: ProductTileView) {
        // Construct an object using the product details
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
                // Fire event that user added or removed the item to the wishlist
                wishlistIconClickedListener?.onWishlistClicked(wishListItemToUpdate)
            }
        }
    }
}
