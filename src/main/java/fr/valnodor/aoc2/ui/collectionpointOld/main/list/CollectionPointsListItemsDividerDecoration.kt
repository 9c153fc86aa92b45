/*
 * Draws a horizontal divider over a RecyclerView beneath each visible row whose item is a
 * packstation, relay or same-day point and is followed by an item of the same view type. The
 * drawable and side inset are loaded once at construction. onDrawOver then checks each attached
 * child's view type against the next item's and places the divider under it or shrinks it to
 * nothing.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem.Type.PACKSTATION_POINT
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem.Type.RELAY_POINT
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem.Type.SAME_DAY_POINT

class CollectionPointsListItemsDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable?
    private val startEndMargin: Int

    init {
        mDivider = ResourcesCompat.getDrawable(context.resources, R.drawable.line_divider, null)
        // Inset applied on both the left and right edges, so the line spans the parent width minus
        // twice this value.
        startEndMargin = context.resources.getDimensionPixelSize(R.dimen.margin_normal_x3)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val mAdapter = parent.adapter
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val currentPosition = parent.getChildAdapterPosition(parent.getChildAt(i))
            val nextJDecor: Boolean
            val top: Int
            val bottom: Int
            // A divider is drawn only between two consecutive points of the same type
            if (mAdapter != null && currentPosition >= 0 && currentPosition < mAdapter.itemCount - 1) {
                val sameViewType = mAdapter.getItemViewType(currentPosition)
                val nextViewType = mAdapter.getItemViewType(currentPosition + 1)
                nextJDecor = (sameViewType == PACKSTATION_POINT.value
                        || sameViewType == RELAY_POINT.value
                        || sameViewType == SAME_DAY_POINT.value
                        )
                        && sameViewType == nextViewType
            } else {
                nextJDecor = false
            }
            if (nextJDecor) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // For example, child.bottom 200 and bottomMargin 8 give top 208; a 2px drawable
                // then ends at 210.
                top = child.bottom + params.bottomMargin
                bottom = top + mDivider!!.intrinsicHeight
                mDivider.setBounds(startEndMargin, top, parent.width - startEndMargin, bottom)
            } else {
                // Zero bounds make the unconditional draw below paint nothing for this child.
                mDivider!!.setBounds(0, 0, 0, 0)
            }
            mDivider.draw(c)
        }
    }
}
