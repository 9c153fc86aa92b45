/*
 * Gives each cell of an nbColumns-wide RecyclerView grid its padding from its adapter position:
 * full spacing on the grid's outer left and right edges and above the first row, half spacing
 * below every cell, and a share of the spacing between columns.
 */
package fr.valnodor.aoc2.ui.custom.shadeselector

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.utils.Aoc2Log

class ShadeSelectorSpacingItemDecoration(private var spacing: Int, private val nbColumns: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Integer division, so a spacing of 12 gives 6 below each cell.
        val verticalBottomSpacing = spacing / 2

        outRect.setEmpty()

        val position = parent.getChildAdapterPosition(view)
        val rightSpacing: Float
        val leftSpacing: Float

        // Outer columns get the full spacing on their outer edge
        when {
            position % nbColumns == 0 -> {
                leftSpacing = spacing.toFloat()
                rightSpacing = (spacing / nbColumns).toFloat()
            }

            position % nbColumns == (nbColumns - 1) -> {
                leftSpacing = (spacing / nbColumns).toFloat()
                rightSpacing = spacing.toFloat()
            }

            else -> {
                // With spacing 12 and 3 columns, each middle-column side gets 12 / 1.5 = 8, while
                // outer columns get 12 outside and 4 inside.
                leftSpacing = spacing.toFloat() / (nbColumns / 2f)
                rightSpacing = spacing.toFloat() / (nbColumns / 2f)
            }
        }

        // Only the first nbColumns positions, the top row, get top spacing.
        outRect.set(
            leftSpacing.toInt(),
            if (position < nbColumns) spacing else 0,
            rightSpacing.toInt(),
            verticalBottomSpacing
        )

        Aoc2Log.d(
            "DECORATOR ",
            "position : $position, left : ${outRect.left}, top : ${outRect.top}, " +
                    "right : ${outRect.right}, bottom : ${outRect.bottom}"
        )
    }
}
