/*
 * Draws a row of per-page icons plus a sliding selector for a ViewPager2 that it looks up by id in
 * its parent. On the first measure pass that finds the pager with an adapter, it registers a
 * page-change callback, renders one bitmap per adapter item (optionally stamped with its index)
 * and works out the slot width and total width; later passes reuse those cached values. The
 * callback stores the scroll position and offset and invalidates the view, and onDraw lays out the
 * icons and then the selector from that shared state. Taps are mapped back to a page, and
 * syncIndicators clears the icons so the next measure rebuilds them.
 */
package fr.valnodor.aoc2.ui.custom.pager2indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils

/**
 * Custom Indicator compatible with [ViewPager2]
 *
 * To use it, simply add the View in your layout, then add a [ViewPager2] - both at the same level.
 * The Pager2Indicator will adapt to the currently set adapter.
 *
 * I recommend setting the layout height of the Pager2Indicator to wrap_content - but setting an explicit height ( like 20dp) or match_parent should work as well
 */
class Pager2Indicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Written by the page callback and read by both draw methods and the tap handler;
     * positionOffset is the fraction scrolled toward the next page.
     */
    private var position: Int = 0
    private var positionOffset: Float = 0F

    //maximum height required by the icons
    private var maxHeight: Int = 0

    //total combined width of all icons
    private var totalWidth: Int = 0

    //width allocated to each icon
    private var indicatorFullWidth: Int = 0

    /**
     * Filled once in onMeasure with non-null bitmaps only; a non-empty list is what tells
     * onMeasure the build has already been done.
     */
    private var icons: ArrayList<Bitmap?> = ArrayList()

    private var selectorBitmap: Bitmap? = null

    //@DrawableRes
    private var selectorId: Int? = null

    //@IdRes
    private var pagerId: Int = 0

    private var viewPager: ViewPager2? = null

    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Caps the number of slots used for the width; once position reaches maxIndicators - 1 the
     * whole row shifts so the current page stays in the last visible slot.
     */
    private var maxIndicators = Integer.MAX_VALUE

    // one of BLACK or WHITE
    private var defaultColor = BLACK

    private var showNumbers = false

    //@ColorInt
    private var numberColor: Int = Color.WHITE

    //@Dimension
    private var numberSize: Float = 8F

    /**
     * Read once at construction, so this instance does not follow a later change of layout
     * direction.
     */
    private val ltrDirection = !LocaleUtils.isRtL()


    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        // The typed array is recycled in the finally block even when a lookup throws.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Pager2Indicator,
            0, 0
        )

        try {
            indicatorFullWidth = typedArray.getDimensionPixelSize(
                R.styleable.Pager2Indicator_p2i_indicatorFullWidth,
                0
            )
            selectorId = typedArray.getResourceId(R.styleable.Pager2Indicator_p2i_selectorId, 0)
            pagerId = typedArray.getResourceId(R.styleable.Pager2Indicator_p2i_pager, 0)
            maxIndicators = typedArray.getInt(
                R.styleable.Pager2Indicator_p2i_maxIndicators,
                Integer.MAX_VALUE
            )
            defaultColor = typedArray.getInt(
                R.styleable.Pager2Indicator_p2i_bitmapType,
                BLACK
            )
            showNumbers = typedArray.getBoolean(R.styleable.Pager2Indicator_p2i_showNumbers, false)

            numberColor = typedArray.getColor(
                R.styleable.Pager2Indicator_p2i_numberColor,
                Color.WHITE
            )
            numberSize = typedArray.getDimension(
                R.styleable.Pager2Indicator_p2i_numberSize,
                8F
            )
        } finally {
            typedArray.recycle()
        }

        // getResourceId yields 0 when the attribute is absent; mapping that to null makes
        // onMeasure fall back to the default selector drawable.
        if (selectorId == 0) selectorId = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        // Reuses the cached totalWidth and maxHeight so the bitmaps are not rebuilt on every
        // layout pass.
        if (icons.size > 0) {
            //we've already measured everything

            this.setMeasuredDimension(
                measureDimension(totalWidth + horizontalPadding, widthMeasureSpec),
                measureDimension(maxHeight + verticalPadding, heightMeasureSpec)
            )
            return
        }

        // The cast requires the parent to be a ViewGroup, and the pager is found only among the
        // parent's descendants.
        val parent = parent as ViewGroup
        val pager2 = parent.findViewById<ViewPager2>(pagerId)

        if (pager2 == null) {
            Aoc2Log.e(
                TAG,
                "ViewPager2 NOT found - check you've provided a valid reference using 'app:p2i_pager'"
            )
            // Returning without filling icons means the next measure pass tries the lookup again.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        if (pager2.adapter == null) {
            Aoc2Log.w(TAG, "View pager's adapter not set yet")
            // Same retry path: once the adapter is set, a later measure builds the indicators.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        adapter = pager2.adapter
        pager2.registerOnPageChangeCallback(listener)
        viewPager = pager2

        val itemCount = adapter!!.itemCount

        val indicatorBitmap: Bitmap?
        val drawableSelectorId = selectorId ?: getDefaultSelectorId()
        // The selector's height seeds maxHeight so the view is tall enough for it even when the
        // page icons are smaller.
        indicatorBitmap = getBitmap(context, drawableSelectorId)
        if (indicatorBitmap != null) {
            selectorBitmap = indicatorBitmap
            maxHeight = indicatorBitmap.height
        }

        // did user implement PagerIndicatorListener?
        val pagerIndicatorListener = if (adapter is PagerIndicatorListener) {
            pager2.adapter as PagerIndicatorListener
        } else null

        var maxIconWidth = 0
        for (position in 0 until itemCount) {
            // fall back to the default indicator when no listener or no indicator is given
            val bitmapId = pagerIndicatorListener?.getIndicatorForPage(position)
                ?: getDefaultIndicatorId()

            // getBitmap returns null for id 0, which is how a listener asks for no icon on that
            // page; that page then adds nothing to icons.
            val bitmap = getBitmap(context, bitmapId)
            val bitmapFinal = if (showNumbers) {
                // draw current pager position on bitmap
                val bitmapNumbered = buildNumberedBitmap(bitmap!!, position)
                icons.add(bitmapNumbered)
                maxHeight = Math.max(bitmapNumbered.height, maxHeight)
                bitmapNumbered
            } else {
                if (bitmap != null) {
                    icons.add(bitmap)
                    maxHeight = Math.max(bitmap.height, maxHeight)
                }
                bitmap
            }
            // A page without a bitmap counts as width 0 here.
            maxIconWidth = Math.max(maxIconWidth, bitmapFinal?.width ?: 0)
        }

        // An explicit p2i_indicatorFullWidth wins; otherwise the slot is the widest of the icons
        // and the selector, e.g. 24px icons and a 32px selector give 32.
        if (indicatorFullWidth == 0) {
            indicatorFullWidth = Math.max(maxIconWidth, indicatorBitmap?.width ?: 0)
        }

        // Only visible slots count: 10 pages, maxIndicators 5 and a 32px slot give 160px.
        totalWidth = indicatorFullWidth * Math.min(itemCount, maxIndicators)

        this.setMeasuredDimension(
            measureDimension(totalWidth + horizontalPadding, widthMeasureSpec),
            measureDimension(maxHeight + verticalPadding, heightMeasureSpec)
        )
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawIndicators(canvas, position, positionOffset)

        // Drawn after the icons so the selector sits on top of the current icon.
        drawSelector(canvas, position, positionOffset)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x

        if (event.action == MotionEvent.ACTION_UP) {
            var currentPosition: Int
            if (ltrDirection) {
                // Reverses the centered layout used by drawIndicators: with width 300, totalWidth
                // 160, slot 32 and no padding, icon 0 spans 70..102, so a tap at x=100 gives
                // (100-70)/32 = 0.93, truncated to 0.
                currentPosition = ((x - paddingLeft - (width - totalWidth) / 2) / indicatorFullWidth).toInt()
            } else {
                // Slots are counted from the end edge: with width 300 and no padding, a tap at
                // x=280 gives 20/32, truncated to slot 0.
                currentPosition = ((width - (x - paddingLeft)) / indicatorFullWidth).toInt()
            }
            // Adds back the row shift: with maxIndicators 5 and position 7 the row is shifted by
            // 3, so tapping visible slot 2 selects page 5.
            if (position >= maxIndicators - 1) {
                currentPosition += position - maxIndicators + 1
            }
            viewPager?.setCurrentItem(currentPosition, true)
        }
        // Consuming every event keeps the view receiving the gesture after ACTION_DOWN, so
        // ACTION_UP arrives.
        return true
    }

    /**
     * Synchronize icons with current adapter settings.
     * Use this method if your adapter's pageCount may be updated at runtime, for example when using [androidx.recyclerview.widget.DiffUtil] on your adapter side.
     *
     * Example of what you'd emit as your new [androidx.lifecycle.LiveData] :
     * ```
     * override async fun fetchData(..) {
     *      val diffResult = withContext(Dispatchers.Default) {
     *          DiffUtil.calculateDiff(object : ... {
     *                     override fun areItemsTheSame(): Boolean {
     *                       ...
     *                  }
     *              }
     *          )
     *      }
     *      diffResult.dispatchUpdatesTo(this@AccessoryServiceAdapter)
     *      onDataReady.sync()
     *      emit(Resource.success())
     * }
     * ```
     */
    fun syncIndicators() {
        // An empty list makes onMeasure skip its cached branch; indicatorFullWidth is already
        // non-zero, so the earlier slot width is kept rather than recomputed.
        icons.clear()
        requestLayout()
    }


    private fun drawIndicators(canvas: Canvas, position: Int, positionOffset: Float) {

        // default start position when left aligned
        var xPos = if (ltrDirection) {
            // in case of center aligned icons
            (width - totalWidth) / 2 + indicatorFullWidth / 2 + paddingStart
        } else {
            // draw from end to start when right aligned
            width - indicatorFullWidth / 2 - paddingEnd
        }

        // Vertical center of the padded content area; each bitmap is centered on it.
        val yPos = ((height - paddingBottom - paddingTop) / 2) + paddingTop
        // Shifts the row by one slot per page past the last visible slot, plus the scroll
        // fraction: maxIndicators 5, position 6, offset 0.5 and a 32px slot give 2*32 + 16 = 80px.
        if (position >= maxIndicators - 1) {
            if (ltrDirection) {
                xPos -= (position - maxIndicators + 1) * indicatorFullWidth + (indicatorFullWidth * positionOffset).toInt()
            } else {
                xPos += (position - maxIndicators + 1) * indicatorFullWidth + (indicatorFullWidth * positionOffset).toInt()
            }
        }
        // Right-to-left layouts walk from the end edge toward the start.
        val increment = if (ltrDirection) indicatorFullWidth else -indicatorFullWidth
        for (bm in icons) {
            if (bm == null) continue
            val py = yPos - bm.height / 2F
            // xPos is the slot center, so each bitmap is offset by half its width.
            canvas.drawBitmap(bm, (xPos - bm.width / 2).toFloat(), py, null)
            xPos += increment
        }
    }


    private fun drawSelector(canvas: Canvas, position: Int, positionOffset: Float) {

        val yPos = ((height - paddingBottom - paddingTop) / 2) + paddingTop
        // default start position when left aligned
        var xPos = if (ltrDirection) {
            // in case of center aligned icons
            (width - totalWidth) / 2 + indicatorFullWidth / 2 + position * indicatorFullWidth +
                    indicatorFullWidth * positionOffset + paddingStart
        } else {
            // draw from end to start when right aligned
            width - indicatorFullWidth / 2 - paddingEnd - position * indicatorFullWidth -
                    indicatorFullWidth * positionOffset
        }

        if (position >= maxIndicators - 1) {
            xPos = if (ltrDirection) {
                xPos - (
                        (position - maxIndicators + 1) * indicatorFullWidth + (indicatorFullWidth * positionOffset).toInt()
                        )
            } else {
                xPos + (
                        (position - maxIndicators + 1) * indicatorFullWidth + (indicatorFullWidth * positionOffset).toInt()
                        )
            }
        }
        // Nothing is drawn when no selector bitmap was produced during measuring.
        if (null != selectorBitmap) {
            val py = yPos - selectorBitmap!!.height / 2F
            canvas.drawBitmap(
                selectorBitmap!!,
                xPos.toFloat() - (selectorBitmap!!.width / 2),
                py,
                null
            )
        }
    }


    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; id 0 yields null.
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        if (vectorDrawableId == 0) return null

        val drawable = ContextCompat.getDrawable(context, vectorDrawableId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * EXACTLY uses the given size, AT_MOST takes the smaller of the desired and given sizes, and
     * anything else returns the desired size; e.g. desired 180 under AT_MOST 150 returns 150 and
     * logs that content may be clipped.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize
        } else {
            result = desiredSize
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(desiredSize, specSize)
            }
        }

        if (result < desiredSize) {
            Aoc2Log.e("ChartView", "The view is too small, the content might get cut", true)
        }
        return result
    }

    //@DrawableRes
    private fun getDefaultIndicatorId(): Int {
        // Any value other than BLACK selects the white drawable.
        return if (defaultColor == BLACK) {
            R.drawable.ic_pager_indicator_black
        } else {
            R.drawable.ic_pager_indicator_white
        }
    }

    //@DrawableRes
    private fun getDefaultSelectorId(): Int {
        return if (defaultColor == BLACK) {
            R.drawable.ic_pager_selector_outer_circle_black
        } else {
            R.drawable.ic_pager_selector_outer_circle_white
        }
    }


    /**
     * Stamps the zero-based page index, centered, on a copy of the icon so the source bitmap is
     * left untouched.
     */
    private fun buildNumberedBitmap(b: Bitmap, position: Int): Bitmap {
        val text: String = position.toString()

        // The copy is requested as mutable because a Canvas can only draw into a mutable bitmap.
        val bitmap = b.copy(b.config, true)

        val canvas = Canvas(bitmap)

        //location
        val xPos: Int = b.width / 2
        val yPos: Int = b.height / 2

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        //text color
        paint.color = numberColor

        //text size in pixels
        paint.textSize = numberSize

        // Center alignment places the text horizontally centered on xPos.
        paint.textAlign = Paint.Align.CENTER

        val bounds = Rect()
        // The text bounds give the glyph height; the baseline is then moved down by half of it so
        // the digits look vertically centered.
        paint.getTextBounds(text, 0, text.length, bounds)

        //positions the text
        canvas.drawText(text, xPos.toFloat(), (yPos + bounds.height() / 2).toFloat(), paint)

        return bitmap
    }


    /**
     * BLACK is compared with defaultColor to choose between the two default drawable sets.
     */
    companion object {
        var TAG: String = Pager2Indicator::class.java.simpleName

        var BLACK: Int = 0

        var WHITE: Int = 1
    }


    /**
     * Only onPageScrolled does work: it fires throughout drags and settling and carries both
     * position and offset, so storing them and invalidating is enough to animate the selector.
     */
    private val listener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@Pager2Indicator.position = position
            this@Pager2Indicator.positionOffset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
