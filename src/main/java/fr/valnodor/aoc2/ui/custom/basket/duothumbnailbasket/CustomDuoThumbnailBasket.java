/*
 * Shows two product recommendation thumbnails side by side, inflated from one binding and filled
 * together by setBasketRecommendationDetails. Both BasketThumbnailViews receive the same
 * add-to-basket visibility flag, wish-list view model and listeners. The second slot is hidden
 * when there is no second product.
 */
package fr.valnodor.aoc2.ui.custom.basket.duothumbnailbasket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.databinding.ProductRecommendationTileDuoBinding;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;

public class CustomDuoThumbnailBasket extends ConstraintLayout {

    /**
     * Created in init by each constructor, so it is ready when setBasketRecommendationDetails
     * runs.
     */
    private ProductRecommendationTileDuoBinding binding;

    public CustomDuoThumbnailBasket(Context context) {
        super(context);
        init(context, null);
    }

    public CustomDuoThumbnailBasket(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomDuoThumbnailBasket(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setBasketRecommendationDetails(LocalProductMainDetails productSecondaryDetails1,
                                               LocalProductMainDetails productSecondaryDetails2,
                                               BasketThumbnailView.BasketThumbnailListener basketThumbnailListener,
                                               boolean isAddToBasketButtonAvailable,
                                               WishListViewModel wishListViewModel,
                                               WishlistIconClickedListener wishlistIconClickedListener) {
        BasketThumbnailView btvBasketThumbnail1 = binding.btvBasketThumbnail1;
        BasketThumbnailView btvBasketThumbnail2 = binding.btvBasketThumbnail2;

        // The visibility flag is applied to both slots before any content, even when the second
        // slot is then hidden.
        btvBasketThumbnail1.setAddToBasketButtonVisibility(isAddToBasketButtonAvailable);
        btvBasketThumbnail2.setAddToBasketButtonVisibility(isAddToBasketButtonAvailable);

        // The first product is always bound, and setBasketDetail reads its default variant id, so
        // productSecondaryDetails1 must not be null.
        btvBasketThumbnail1.setBasketDetail(productSecondaryDetails1, wishListViewModel, wishlistIconClickedListener);
        btvBasketThumbnail1.setBasketThumbnailListener(basketThumbnailListener);
        if (productSecondaryDetails2 != null) {
            btvBasketThumbnail2.setBasketDetail(productSecondaryDetails2, wishListViewModel, wishlistIconClickedListener);
            btvBasketThumbnail2.setBasketThumbnailListener(basketThumbnailListener);
            btvBasketThumbnail2.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            btvBasketThumbnail2.setVisibility(INVISIBLE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates the duo tile and attaches it to this layout.
        binding = ProductRecommendationTileDuoBinding
                .inflate(LayoutInflater.from(getContext()), this, true);
    }

}
