/*
 * Paints an optional fill and border as a rounded rectangle and clips caller-supplied drawing to
 * the same shape. setSize must run before setCornerRadius or draw, because both read the lateinit
 * rect through the path.
 */
package com.selviren.mobile.sdk.ui.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

internal class RoundedCornerPainter(
    private var cornerRadius: Float = 0f,
    fillColor: Int = 0,
    strokeColor: Int = 0,
    strokeWidth: Float = 0f
) {
    private val path = Path()

    private lateinit var rectF: RectF

    private var fillPaint: Paint? = null

    private var strokePaint: Paint? = null

    init {
        // A fill color of 0 (the default) or transparent creates no fill paint, so draw skips
        // filling.
        if (fillColor == Color.TRANSPARENT) {
            fillPaint = null
        } else {
            fillPaint = Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = fillColor
            }
        }

        // A width of zero or less turns the border off.
        if (strokeWidth <= 0) {
            strokePaint = null
        } else {
            strokePaint = Paint().apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
                color = strokeColor
                this.strokeWidth = strokeWidth
            }
        }
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        updatePath()
    }

    fun getCornerRadius(): Float = this.cornerRadius

    fun setSize(width: Int, height: Int) {
        rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        updatePath()
    }

    fun draw(
        canvas: Canvas,
        drawContentFirst: Boolean = false,
        drawFunction: (Canvas) -> Unit
    ) {
        val saveCount = canvas.save()

        // The stroke is centered on the rect edge, so this clip hides its outer half: a width of 4
        // shows as 2 pixels.
        canvas.clipPath(path)

        // With drawContentFirst, the fill and border are painted over the content; otherwise the
        // content lands on top.
        if (drawContentFirst) drawFunction(canvas)

        fillPaint?.let {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, it)
        }

        strokePaint?.let {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, it)
        }

        if (!drawContentFirst) drawFunction(canvas)

        canvas.restoreToCount(saveCount)
    }
}
