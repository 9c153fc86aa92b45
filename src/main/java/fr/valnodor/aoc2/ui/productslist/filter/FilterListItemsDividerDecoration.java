/*
 * Draws a horizontal divider drawable under list rows, but only between two neighbouring rows
 * whose adapter view types are both 0 or both 1. As a result no line separates rows of different
 * kinds, and none follows the last row. Drawing happens in onDrawOver, so the line is painted on
 * top of the rows.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;

public class FilterListItemsDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int startEndMargin;

    public FilterListItemsDividerDecoration(Context context) {
        mDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.line_divider, context.getTheme());
        // Inset applied on both the left and the right of each divider.
        startEndMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_normal_x3);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        int dividerLeft;
        int dividerRight;
        int dividerTop;
        int dividerBottom;
        boolean isDividerDrawn;

        final int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(i));

            if(adapter != null) {
                // This check also keeps getItemViewType from being asked for the position after
                // the last one.
                if (childAdapterPosition < adapter.getItemCount() - 1 ) { //LastItem shouldn't draw a divider
                    int currentChildType = adapter.getItemViewType(childAdapterPosition);
                    int nextChildType = adapter.getItemViewType(childAdapterPosition + 1);
                    // divider only between two neighbours of the same view type (0 or 1)
                    isDividerDrawn = ((currentChildType == FilterListItem.FILTER_ITEM && nextChildType == FilterListItem.FILTER_ITEM)  ||
                            (currentChildType == 1 && nextChildType == 1));
                } else {
                    isDividerDrawn = false;
                }
            } else {
                isDividerDrawn = false;
            }

            if(isDividerDrawn) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: with a parent 1080 px wide and a 48 px inset, the line spans x 48 to
                // 1032, starts at the child's bottom plus its bottom margin, and is as tall as the
                // drawable's intrinsic height.
                dividerLeft = startEndMargin;
                dividerRight = parent.getWidth() - startEndMargin;
                dividerTop = child.getBottom() + params.bottomMargin;
                dividerBottom = dividerTop + mDivider.getIntrinsicHeight();
                mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            } else {
                // One drawable is shared by all children, so its bounds are emptied for rows
                // without a divider, and the unconditional draw below then paints nothing for
                // them.
                mDivider.setBounds(0, 0, 0, 0);
            }

            mDivider.draw(c);

        }
    }

}
