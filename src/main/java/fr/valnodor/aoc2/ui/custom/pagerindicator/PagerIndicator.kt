/*
 * Draws one circle per page of the first ViewPager among its parent's children: filled for the
 * current page, outlined for the rest. syncIndicators must run after the pager has its adapter. It
 * finds that sibling, moves the page listener onto it, and asks for a new measure and draw.
 * Selecting a page only redraws, while the page count is read from the adapter on each measure and
 * draw.
 */
package fr.valnodor.aoc2.ui.custom.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

/**
 * Row of dots for the pages of the ViewPager placed beside it in the same parent; the dot of the
 * current page is filled.
 */
class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 8 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private var viewPager: ViewPager? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            invalidate()
        }
    }

    /**
     * Follows the pager's current adapter; to call once the adapter is set.
     */
    fun syncIndicators() {
        // With no parent group there is nothing to search, so the previous pager and its listener
        // stay as they are.
        val siblings = parent as? ViewGroup ?: return
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager = (0 until siblings.childCount).map { siblings.getChildAt(it) }.firstOrNull { it is ViewPager } as ViewPager?
        viewPager?.addOnPageChangeListener(pageChangeListener)
        requestLayout()
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the dots plus the gaps between them: 3 pages give 3 diameters and 2 spacings.
        // With 0 pages the gap count is coerced to 0, so the width is only the padding.
        val width = (pageCount * 2 * radius + (pageCount - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (2 * radius + density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        val contentWidth = count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing
        // Centers the row. x starts at the first dot's center, half the spare width plus one
        // radius in.
        var x = (width - contentWidth) / 2 + radius
        val y = height / 2f
        for (page in 0 until count) {
            canvas.drawCircle(x, y, radius, if (page == viewPager?.currentItem) selectedPaint else paint)
            x += 2 * radius + spacing
        }
    }
}
