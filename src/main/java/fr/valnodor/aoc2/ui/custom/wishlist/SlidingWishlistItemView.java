package fr.valnodor.aoc2.ui.custom.wishlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import fr.valnodor.aoc2.databinding.CustomSlidingWishlistItemBinding;
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView;

/**
 * Custom view that contains a {@link WishlistItemTileView} with its share and remove sub buttons
 * in an {@link HorizontalSlidingView}
 */
public class SlidingWishlistItemView extends HorizontalSlidingView {

    public SlidingWishlistItemView(Context context) {
        super(context);
        init(context);
    }

    public SlidingWishlistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. The layout is inflated into this view first, so the container
     * given to setViews is already attached.
     */
    private void init(Context context) {
        CustomSlidingWishlistItemBinding binding = CustomSlidingWishlistItemBinding.inflate(LayoutInflater.from(context), this, true);
        setViews(binding.clMainContainer);
    }
}
