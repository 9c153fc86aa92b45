/*
 * Runs after the list draws its rows and walks only the attached children, reading each row's type
 * and the next row's type from the adapter. Lines are inset by margin_normal_x3 on both sides and
 * sit just below the row's bottom margin. No item offsets are added, so lines take no space of
 * their own.
 */
package fr.valnodor.aoc2.ui.shop.main.bybrands

import android.content.Context
import android.graphics.Canvas

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R

/**
 * Draws a line under each brand row that another brand row follows.
 */
class ByBrandsItemsDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.line_divider, context.theme)
    private val startEndMargin = context.resources.getDimensionPixelSize(R.dimen.margin_normal_x3)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips children with no adapter position and the last row, which has no row after it;
            // this also keeps position + 1 in range.
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) continue
            // With rows [letter A, brand, brand, letter B], only the two brands get a line between
            // them.
            if (isBrandRow(adapter.getItemViewType(position)) && isBrandRow(adapter.getItemViewType(position + 1))) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                divider.setBounds(startEndMargin, top, parent.width - startEndMargin, top + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }

    private fun isBrandRow(type: Int) =
        type == ByBrandAdapter.BRAND || type == ByBrandAdapter.BRAND_WITH_CHECK || type == ByBrandAdapter.CRITERIA_BRAND
}
