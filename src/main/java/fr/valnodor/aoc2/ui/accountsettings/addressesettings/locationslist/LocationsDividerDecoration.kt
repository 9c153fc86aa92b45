/*
 * Draws a line_divider drawable under each location-name row, inset on both sides by
 * margin_normal_x3. One drawable is reused for every visible child by resetting its bounds before
 * each draw, inside a save/restore pair on the canvas.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R

class LocationsDividerDecoration(context: Context) :
    RecyclerView.ItemDecoration() {

    /**
     * Null when the drawable cannot be resolved, in which case every setBounds and draw below is
     * skipped.
     */
    private val mDivider: Drawable? =
        ResourcesCompat.getDrawable(context.resources, R.drawable.line_divider, context.theme)

    private val startEndMargin = context.resources.getDimensionPixelSize(R.dimen.margin_normal_x3)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val childCount = parent.childCount
        val adapter = parent.adapter

        // No divider after the last visible child
        for (i in 0 until childCount - 1) {
            val view = parent.getChildAt(i)

            val positionViewHolder = parent.getChildAdapterPosition(parent.getChildAt(i))

            // Only location-name rows get a visible divider
            if (adapter != null && adapter.getItemViewType(positionViewHolder) == LocationItem.LOCATION_NAME) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                val top = view.bottom + params.bottomMargin
                // For example, a row with bottom 200, bottom margin 0 and a 2 px drawable gets
                // bounds 200 to 202.
                val bottom = if (mDivider == null) top else top + mDivider.intrinsicHeight

                mDivider?.setBounds(startEndMargin, top, parent.width - startEndMargin, bottom)
            } else {
                // Zero-sized bounds make the draw below paint nothing for header or other row
                // types, since the same drawable is drawn on every pass.
                mDivider?.setBounds(0, 0, 0, 0)
            }

            mDivider?.draw(c)
        }
        c.restore()
    }
}
