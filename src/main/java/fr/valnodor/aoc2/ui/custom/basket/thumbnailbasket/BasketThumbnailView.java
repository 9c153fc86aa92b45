/*
 * Wraps a ProductTileView and an add-to-basket button into one recommendation thumbnail and
 * forwards user actions outward. init registers this view as the click listener on both children.
 * setBasketDetail stores the product and the wish-list listener, then binds the tile with this
 * view as its TileViewClickListener. Taps on the button or the tile become BasketThumbnailListener
 * calls, while a tap on the tile's wish-list icon comes back through onWishListIconClicked, which
 * builds a WishListItemToUpdate for the wish-list listener. setBasketDetail must run before
 * onWishListIconClicked, which reads the stored product.
 */
package fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.databinding.ProductRecommendationTileBinding;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;
import fr.valnodor.aoc2.ui.custom.tiles.TileViewClickListener;
import fr.valnodor.aoc2.utils.Aoc2Log;

public class BasketThumbnailView extends ConstraintLayout implements View.OnClickListener, TileViewClickListener {
    private static final String TAG = BasketThumbnailView.class.getSimpleName();

    private ProductTileView productTileView;
    private Button btnProductRecommendation;
    /**
     * Set by setBasketDetail; passed to each BasketThumbnailListener call and read when building
     * the wish-list item.
     */
    private LocalProductMainDetails localProductMainDetails;
    /**
     * May be null; each call on it is guarded.
     */
    private BasketThumbnailListener basketThumbnailListener;
    private WishlistIconClickedListener wishlistIconClickedListener;

    public BasketThumbnailView(Context context) {
        super(context);
        init(context, null);
    }

    public BasketThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BasketThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setBasketThumbnailListener(BasketThumbnailListener basketThumbnailListener) {
        this.basketThumbnailListener = basketThumbnailListener;
    }

    /**
     * Callbacks for the two click targets, each receiving the product last set by setBasketDetail.
     */
    public interface BasketThumbnailListener {
        void onAddToBasketClicked(LocalProductMainDetails localProductMainDetails);

        void onOpenProductDetailsPageClicked(LocalProductMainDetails localProductMainDetails);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids belong to the children registered in init; clicks from any other view are
        // ignored.
        if (id == R.id.bt_recommendation_add_product_to_basket) {
            if (basketThumbnailListener != null) {
                basketThumbnailListener.onAddToBasketClicked(localProductMainDetails);
            }
        } else if (id == R.id.ptl_recommendation_tile) {
            if (basketThumbnailListener != null) {
                basketThumbnailListener.onOpenProductDetailsPageClicked(localProductMainDetails);
            }
        }
    }

    public void setBasketDetail(LocalProductMainDetails localProductMainDetails,
                                WishListViewModel wishListViewModel,
                                WishlistIconClickedListener wishlistIconClickedListener) {
        this.localProductMainDetails = localProductMainDetails;
        this.wishlistIconClickedListener = wishlistIconClickedListener;

        // The wish-list state is looked up by the product's default variant id, so neither
        // wishListViewModel nor the product may be null.
        boolean isInWishList = wishListViewModel.isInWishList(localProductMainDetails.getDefaultVariantId());
        // Passing this makes the thumbnail the tile's TileViewClickListener, which routes
        // wish-list icon taps to onWishListIconClicked.
        productTileView.setData(localProductMainDetails, this, isInWishList);
        productTileView.refreshDrawableState();
    }

    public void setAddToBasketButtonVisibility(boolean isAvailable) {
        // GONE removes the button from the layout instead of only hiding it, unlike INVISIBLE.
        btnProductRecommendation.setVisibility(isAvailable ? VISIBLE : GONE);
    }

    private void init(Context context, AttributeSet attrs) {
        ProductRecommendationTileBinding binding = ProductRecommendationTileBinding.inflate(LayoutInflater.from(context), this, true);

        productTileView = binding.ptlRecommendationTile;
        btnProductRecommendation = binding.btRecommendationAddProductToBasket;
        // This view handles both clicks; onClick tells them apart by view id.
        btnProductRecommendation.setOnClickListener(this);
        productTileView.setOnClickListener(this);
    }

    @Override
    public void onWishListIconClicked(ProductTileView productTileView) {
        // The default variant id becomes the product id of the wish-list item, the same id
        // setBasketDetail uses to look up wish-list state.
        String defaultVariantId = localProductMainDetails.getDefaultVariantId();
        Aoc2Log.d(TAG, "Click on wish list - should add defaultVariantId:" + defaultVariantId);

        WishListItemToUpdate wishListItem =
                new WishListItemToUpdate(localProductMainDetails.getName(),
                        localProductMainDetails.getBrand(),
                        localProductMainDetails.getCategory(),
                        defaultVariantId,
                        localProductMainDetails.getFormattedPrice(),
                        localProductMainDetails.getSalesPrice(),
                        localProductMainDetails.getCurrency());

        // With no listener set, the item is built but not sent anywhere.
        if (wishlistIconClickedListener != null) {
            wishlistIconClickedListener.onWishlistClicked(wishListItem);
        }
    }

}
