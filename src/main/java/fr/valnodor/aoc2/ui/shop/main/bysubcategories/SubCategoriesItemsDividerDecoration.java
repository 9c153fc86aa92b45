/*
 * Draws divider lines over the sub-category list once its rows are drawn, using the tags the
 * adapter puts on each row. A divider goes under a collapsed top-level row, and under the nested
 * row that sits where the last child of the most recent expanded header is expected. Other rows
 * get empty bounds. One drawable is shared, and its bounds are reset for each row before drawing.
 */
package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory;

class SubCategoriesItemsDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every row, so setBounds must come before each draw.
     */
    private final Drawable mDivider;
    private final int startEndMargin;

    SubCategoriesItemsDividerDecoration(Context context) {
        mDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.line_divider, null);
        // The same dimension the adapter uses, so dividers line up with the row text insets.
        startEndMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_normal_x3);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Visible index expected to hold the last direct child of the latest expanded header. It
        // is -1 when no section is open.
        int sectionLastChildIndex = -1;

        // Visits visible children in layout order and stops before the last one, so no divider is
        // drawn under the final visible row.
        for (int i = 0; i < childCount -1; i++) {
            View child = parent.getChildAt(i);

            if(child.getTag() instanceof String){
                mDivider.setBounds(0, 0,0,0);
                mDivider.draw(c);
            }else if(child.getTag() instanceof LocalSubCategory){
                LocalSubCategory subCategory = (LocalSubCategory) child.getTag();
                if(subCategory.isCollapsed() && subCategory.getSubCategoryDepth() == 0){
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts just below the row, including its bottom margin, and is
                    // as tall as the drawable's intrinsic height.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(startEndMargin, top, parent.getWidth() - startEndMargin, bottom);
                }else if(!subCategory.isCollapsed()){
                    // Expects the section's last child a fixed count of rows further down. For
                    // example, an expanded header at visible index 2 with 3 children gives 5.
                    sectionLastChildIndex = subCategory.getSubCategories().size() + i;
                }else if(subCategory.isCollapsed() && subCategory.getSubCategoryDepth() > 0 && i == sectionLastChildIndex){
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(startEndMargin, top, parent.getWidth() - startEndMargin, bottom);
                    sectionLastChildIndex = -1;
                }else {
                    // Empty bounds make the draw below produce nothing for rows that get no
                    // divider.
                    mDivider.setBounds(0, 0, 0, 0);
                }
                mDivider.draw(c);
            }
        }
    }
}
