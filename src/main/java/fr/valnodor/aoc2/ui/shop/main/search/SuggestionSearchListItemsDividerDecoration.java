/*
 * Draws divider lines over the suggestion search list. A line goes below each visible row whose
 * next adapter item is a title row, inset by a fixed start and end margin.
 */
package fr.valnodor.aoc2.ui.shop.main.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;

public class SuggestionSearchListItemsDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int startEndMargin;

    public SuggestionSearchListItemsDividerDecoration(Context context) {
        mDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.suggestions_search_line_divider, context.getTheme());
        startEndMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_normal_x3);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                boolean drawLine = false;
                int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                // Draw a divider only above a title item
                if (adapterPos < itemCount - 1)
                    drawLine = adapter.getItemViewType(adapterPos + 1) == SuggestionsSearchListItem.Type.TITLE.value;
                if (drawLine) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line starts 24 pixels below the child's bottom margin. For example, a
                    // bottom of 300 and a margin of 8 give a top of 332, and the line's bottom
                    // adds the drawable's intrinsic height.
                    int top = child.getBottom() + params.bottomMargin + 24;
                    int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(startEndMargin, top, parent.getWidth() - startEndMargin, bottom);
                } else {
                    // One drawable is reused for every child, so empty bounds make the following
                    // draw call paint nothing for this row.
                    mDivider.setBounds(0, 0, 0, 0);
                }
                mDivider.draw(c);
            }
        }
    }
}
