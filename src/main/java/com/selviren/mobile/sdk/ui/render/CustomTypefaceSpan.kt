/*
 * Draws and measures spanned text in a fixed typeface while keeping the paint's current style, and
 * can also force a text size converted from any TypedValue unit.
 */
package com.selviren.mobile.sdk.ui.render

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue

class CustomTypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {

    /**
     * Pixel size set by setTextSize; null leaves the paint's own size untouched.
     */
    private var textSize: Float? = null

    fun getTypeface(): Typeface = typeface

    override fun updateDrawState(textPaint: TextPaint?) {
        applyStyle(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyStyle(textPaint)
    }

    private fun applyStyle(paint: TextPaint?) {
        if (paint == null) return
        // Keeps bold or italic from the underlying paint, and defaults to normal when the paint
        // has no typeface.
        val style = paint.typeface?.style ?: Typeface.NORMAL
        val newTypeface = Typeface.create(typeface, style)

        textSize?.let {
            paint.textSize = it
        }

        paint.typeface = newTypeface
    }

    fun setTextSize(context: Context, unit: Int, size: Float) {
        this.textSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
    }
}
