/*
 * Builds a basket row that slides horizontally to reveal zero, one or two action buttons behind a
 * BasketItemTileView. The button count is fixed at construction and picks which of three layouts
 * init inflates. initViews casts the binding with the same switch, so it stores only the views
 * that layout has and leaves the rest null. setData then fills the tile and tags the buttons with
 * the product id, and onClick turns taps on the wish-list or remove container into calls on the
 * listeners given to the constructor.
 */
package fr.valnodor.aoc2.ui.custom.basket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.databinding.CustomSlidingBasketItem0SubButtonBinding;
import fr.valnodor.aoc2.databinding.CustomSlidingBasketItem1SubButtonBinding;
import fr.valnodor.aoc2.databinding.CustomSlidingBasketItem2SubButtonsBinding;
import fr.valnodor.aoc2.ui.basket.main.filled.BasketItemListener;
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView;

/**
 * Custom view that contains a {@link BasketItemTileView} plus several sub buttons in an {@link HorizontalSlidingView}
 */
public class SlidingBasketItemView extends HorizontalSlidingView implements View.OnClickListener {

    /**
     * Always set by initViews, whichever layout is inflated, so it is non-null once construction
     * finishes.
     */
    private BasketItemTileView basketItemTileView;

    /**
     * Set only by the one- and two-button layouts; it stays null with zero buttons.
     */
    private View containerRemove;
    /**
     * This and subButtonWishlist are set only by the two-button layout, so they are null otherwise
     * and each use checks for null first.
     */
    private View containerWishList;
    private ImageView subButtonWishlist;

    /**
     * Only the four-argument constructor sets these listeners; with the other constructors they
     * stay null.
     */
    private BasketItemListener basketListener = null;
    private WishlistIconClickedListener wishlistIconClickedListener = null;

    /**
     * Kept from setData so onClick can read the name, brand, category, prices and currency when it
     * builds a wish-list item.
     */
    private LocalBasketItem basketItem;

    /**
     * The value 2 or 1 picks the matching layout, and any other value picks the zero-button
     * layout; init also scales the slide biases by it.
     */
    private int nbSubButtons = 0;

    public SlidingBasketItemView(Context context) {
        super(context);
        // Field initialisers have already run, so nbSubButtons is 0 here and the zero-button
        // layout is inflated.
        init(context, null);
    }

    public SlidingBasketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlidingBasketItemView(Context context, BasketItemListener basketListener, int nbSubButtons,
                                 WishlistIconClickedListener wishlistIconClickedListener) {
        super(context);
        // These must be assigned before init, which reads nbSubButtons to choose the layout and
        // hands basketListener to the tile; after super the fields hold only their initialiser
        // defaults.
        this.basketListener = basketListener;
        this.wishlistIconClickedListener = wishlistIconClickedListener;
        this.nbSubButtons = nbSubButtons;
        init(context, null);
    }

    /**
     * Populate this widget with details
     * @param localBasketItem the product details
     */
    public void setData(LocalBasketItem localBasketItem) {

        basketItem = localBasketItem;
        basketItemTileView.setData(basketItem);

        // Sub buttons only exist in the layouts that have them
        if (containerWishList != null) {
            // The tag carries the product id on the clickable container; onClick itself reads the
            // id from the tile instead.
            containerWishList.setTag(localBasketItem.getProductId());
        }
        if (containerRemove != null) {
            containerRemove.setTag(localBasketItem.getProductId());
        }
    }

    public String getProductId() {
        String productId = null;
        if (basketItemTileView != null) {
            productId = basketItemTileView.getProductId();
        }
        return productId;
    }

    /**
     * Retrieve the item id of the underlying basket tile
     * @return the item's id
     */
    public String getItemId() {
        return basketItemTileView.getItemId();
    }

    /**
     * Set the wish list icon as filled or empty
     * @param isInWishList true if the given variant id is in wish list and is already added to
     */
    public void setIsInWishList(final boolean isInWishList) {
        // Only the two-button layout has the heart icon, so with other layouts this call does
        // nothing.
        if (subButtonWishlist != null) {
            int drawableBackground;
            if (isInWishList) {
                drawableBackground = R.drawable.ic_wishlist_heart_filled;
            } else {
                drawableBackground = R.drawable.ic_wishlist_heart_empty;
            }
            subButtonWishlist.setImageResource(drawableBackground);
        }
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflates and attaches the layout for the button count; for example, nbSubButtons 2
        // inflates the layout with both the wish-list and remove buttons.
        switch (nbSubButtons) {
            case 2:
                CustomSlidingBasketItem2SubButtonsBinding binding2SubButtons = CustomSlidingBasketItem2SubButtonsBinding.inflate(LayoutInflater.from(context), this, true);
                initViews(binding2SubButtons);
                break;
            case 1:
                CustomSlidingBasketItem1SubButtonBinding binding1SubButton = CustomSlidingBasketItem1SubButtonBinding.inflate(LayoutInflater.from(context), this, true);
                initViews(binding1SubButton);
                break;
            default:
                CustomSlidingBasketItem0SubButtonBinding binding0SubButton = CustomSlidingBasketItem0SubButtonBinding.inflate(LayoutInflater.from(context), this, true);
                initViews(binding0SubButton);
                break;
        }

        // A container missing from the chosen layout is null and gets no click listener.
        if (containerWishList != null) {
            containerWishList.setOnClickListener(this);
        }

        if (containerRemove != null) {
            containerRemove.setOnClickListener(this);
        }

        // Hands the delete listener on to the tile; it is null when one of the first two
        // constructors was used.
        basketItemTileView.setBasketItemListener(basketListener);

        // The biases grow with the button count: 2 gives an open bias of 0.5 and a threshold of
        // 0.25, 1 gives 0.25 and 0.125, and 0 gives zero for both.
        setOpenPositionBias(nbSubButtons * 0.25f);
        setThresholdBias(nbSubButtons * 0.125f);

        setListeners();
    }

    /**
     * Call by init(), splitted to handle several types of layouts according to the number of sub buttons
     * @param binding binding object which can be one of the sub views
     */
    private void initViews(ViewBinding binding) {

        // Must follow the same switch as init so that each cast matches the binding type init
        // inflated.
        switch (nbSubButtons) {
            case 2:
                CustomSlidingBasketItem2SubButtonsBinding binding2SubButtons = (CustomSlidingBasketItem2SubButtonsBinding) binding;

                basketItemTileView = binding2SubButtons.basketItemView;
                containerWishList = binding2SubButtons.containerButtonWishList;
                containerRemove = binding2SubButtons.containerButtonRemove;
                subButtonWishlist = binding2SubButtons.subButtonWishList;
                // Passes this layout's main container to setViews of HorizontalSlidingView.
                setViews(binding2SubButtons.clMainContainer);
                break;
            case 1:
                CustomSlidingBasketItem1SubButtonBinding binding1SubButton = (CustomSlidingBasketItem1SubButtonBinding) binding;
                basketItemTileView = binding1SubButton.basketItemView;
                containerRemove = binding1SubButton.containerButtonRemove;
                setViews(binding1SubButton.clMainContainer);
                break;
            default:
                CustomSlidingBasketItem0SubButtonBinding binding0SubButton = (CustomSlidingBasketItem0SubButtonBinding) binding;
                basketItemTileView = binding0SubButton.basketItemView;
                setViews(binding0SubButton.clMainContainer);
                break;
        }

    }

    private void setListeners() {

    }

    @Override
    public void onClick(View v) {
        // The only ids handled are those of the containers registered in init; any other view
        // falls through and nothing happens.
        int id = v.getId();
        if (id == R.id.container_button_wish_list) {
            // Relies on setData having stored basketItem; the product id comes from the tile, not
            // from the container's tag.
            WishListItemToUpdate wishListItem =
                    new WishListItemToUpdate(basketItem.getName(),
                            basketItem.getBrand(),
                            basketItem.getCategory(),
                            basketItemTileView.getProductId(),
                            basketItem.getFormattedPrice(),
                            basketItem.getSalesPrice(),
                            basketItem.getCurrency());
            wishlistIconClickedListener.onWishlistClicked(wishListItem);
        } else if (id == R.id.container_button_remove) {
            // Passes back the tile's own data rather than the stored basketItem.
            basketListener.onDeleteClicked(basketItemTileView.getData());
        }
    }

}
