/*
 * An item decoration that gives the first item only topSpacing above it, with zero on the other
 * sides. Every other position takes the base grid spacing from spanCount and spacing.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.ui.base.decorator.grid.BaseGridItemDecoration;

class GridSpacingProductItemTopDecoration extends BaseGridItemDecoration<ProductsAdapter> {
    private final int topSpacing;

    GridSpacingProductItemTopDecoration(final int spanCount, final int spacing, final int topSpacing) {
        super(spanCount, spacing);

        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        final ProductsAdapter productsAdapter = (ProductsAdapter) parent.getAdapter();


        // Position 0 skips the base grid spacing, so its horizontal edges stay flush with the
        // list.
        if (position == 0){
            outRect.top = topSpacing;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;

        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }


    }
}
