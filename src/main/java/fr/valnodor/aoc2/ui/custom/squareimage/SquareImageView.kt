/*
 * Measures as a normal image view, then sets its height to its measured width.
 */
package fr.valnodor.aoc2.ui.custom.squareimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView as high as it is wide.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored: a view measured 300 pixels wide is also measured 300 pixels
        // high, whatever height the parent offers.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
