/*
 * Gives each grid item spacing so that the outer edges get a full spacing and the gaps between
 * columns add up to one spacing. Every item gets bottom spacing, and only the first row gets top
 * spacing. The column comes from the adapter position shifted by the adapter's count of full-span
 * items before it. Example with 3 columns and spacing 12: column 0 gets left 12 and right 4,
 * column 1 gets 8 and 8, column 2 gets 4 and 12. Right-to-left layouts swap left and right. The
 * parent must use a GridLayoutManager and a BaseGridDecorationAdapter, or the casts throw.
 */
package fr.valnodor.aoc2.ui.base.decorator.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.utils.LocaleUtils;

public class BaseGridItemDecoration<T extends BaseGridDecorationAdapter> extends RecyclerView.ItemDecoration {

    /**
     * The layout direction is read once, when the decoration is built.
     */
    private final boolean ltrDirection = !LocaleUtils.isRtL();
    private final int nbColumns;
    protected int spacing;
    /**
     * Overwritten on every getItemOffsets call, so it only holds the value for the last item
     * measured.
     */
    protected int oddAdjustment;

    public BaseGridItemDecoration(final int nbColumns, final int spacing) {
        this.nbColumns = nbColumns;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            @NonNull final Rect outRect, @NonNull final View view,
            @NonNull final RecyclerView parent, @NonNull final RecyclerView.State
            state
    ) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        BaseGridDecorationAdapter adapter = (BaseGridDecorationAdapter) parent.getAdapter();
        int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(itemPosition);
        int nbColumnsInner = nbColumns;
        if (spanSize == nbColumnsInner) {
            // A full-width item is treated as a one-column grid: column is 0, so it gets spacing
            // on both sides.
            nbColumnsInner = 1;
        }
        oddAdjustment = adapter.getNbFullSpansBeforePosition(itemPosition);
        // With 2 full-span items before position 5, adaptedPosition is 7; with 3 columns that is
        // column 1.
        final int adaptedPosition = itemPosition + oddAdjustment;
        final int column = adaptedPosition % nbColumnsInner;
        if (ltrDirection) {
            outRect.left = spacing - column * spacing / nbColumnsInner;
            outRect.right = (column + 1) * spacing / nbColumnsInner;
        } else {
            outRect.left = (column + 1) * spacing / nbColumnsInner;
            outRect.right = spacing - column * spacing / nbColumnsInner;
        }

        // Only items in the first row, after the shift, get top spacing; the row above supplies
        // the rest through its bottom spacing.
        if (adaptedPosition < nbColumnsInner) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
