/*
 * Sets the spacing around each product-list grid cell by its adapter view type. The first item is
 * pushed down by the search bar height, plus spacingAboveTotal unless it is a banner. Banners and
 * loaders get no offsets, and the total row gets space above it. Product and one-column marketing
 * cells use the base grid spacing and get extra bottom spacing near the end of the list.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.ui.base.decorator.grid.BaseGridItemDecoration;

public class GridSpacingProductItemDecoration extends BaseGridItemDecoration<ProductsAdapter> {
    /**
     * spacingAboveTotal is applied above the total row and is also added to a non-banner first
     * item.
     */
    private final int spacingAboveTotal;
    private final int bottomSpacing;
    private final int topSpacing;
    private final int searchBarHeight;

    GridSpacingProductItemDecoration(final int spanCount, final int spacing, final int topSpacing, final int bottomSpacing,
                                     final int searchBarHeight, final int spacingAboveTotal) {
        super(spanCount, spacing);

        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.spacingAboveTotal = spacingAboveTotal;
        this.searchBarHeight = searchBarHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        // The cast requires the RecyclerView's adapter to be a ProductsAdapter; any other adapter
        // throws ClassCastException.
        final ProductsAdapter productsAdapter = (ProductsAdapter) parent.getAdapter();

        final int viewType = productsAdapter.getItemViewType(position);

        // The first item sits below the search bar. A banner first item gets no extra
        // spacingAboveTotal on top.
        if (position == 0 && viewType != ProductsAdapter.VIEW_TYPE_BANNER) {
            outRect.top = spacingAboveTotal + searchBarHeight;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (position == 0) {
            outRect.top = searchBarHeight;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (viewType == ProductsAdapter.VIEW_TYPE_BANNER) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (viewType == ProductsAdapter.VIEW_TYPE_TOTAL) {
            // Only the top is set here; the other sides keep the values the Rect was passed with.
            outRect.top = spacingAboveTotal;
        } else if (viewType == ProductsAdapter.VIEW_TYPE_PRODUCT
                || viewType == ProductsAdapter.VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER) {
            // The base grid offsets are applied first, and then only the bottom may be overridden
            // for the last cells.
            super.getItemOffsets(outRect, view, parent, state);

            // The flag is true when the item count minus oddAdjustment is even. For example, with
            // 10 items and oddAdjustment 1, 9 % 2 is 1, so the flag is false and only the last
            // item gets bottomSpacing. When the flag is true, the last two items both get
            // bottomSpacing.
            final boolean isItemCountOdd = (productsAdapter.getItemCount() - oddAdjustment) % 2 == 0;

            if (position == (productsAdapter.getItemCount() - 1)) {
                outRect.bottom = bottomSpacing;
            } else if (position == (productsAdapter.getItemCount() - 2)) {
                if (isItemCountOdd) {
                    outRect.bottom = bottomSpacing;
                }
            }
        } else if (viewType == ProductsAdapter.VIEW_TYPE_LOADER) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (viewType == ProductsAdapter.VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS) {
            // Only the horizontal sides are cleared; top and bottom stay as passed in.
            outRect.left = 0;
            outRect.right = 0;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
