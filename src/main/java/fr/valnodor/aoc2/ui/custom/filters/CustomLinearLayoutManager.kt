package fr.valnodor.aoc2.ui.custom.filters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager whose vertical scrolling can be turned off, e.g. while a row is swiped.
 */
class CustomLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var isVerticalScrollEnabled = true

    fun setVerticalScrollEnabled(enabled: Boolean) {
        isVerticalScrollEnabled = enabled
    }

    /**
     * Can only narrow the parent: with scrolling enabled, a horizontal manager still never scrolls
     * vertically.
     */
    override fun canScrollVertically(): Boolean = isVerticalScrollEnabled && super.canScrollVertically()
}
