/*
 * Turns a drawable resource into a Bitmap and, when text is given, paints that text onto it
 * centred horizontally. toBitmap chooses the path. getDrawableBitmap produces a writable bitmap
 * from either a bitmap resource or a vector resource. drawTextOnBitmap then draws onto that same
 * bitmap with a Paint built from the size, colour and bold settings, and yBias sets the vertical
 * position.
 */
package fr.valnodor.aoc2.ui.custom.drawablewithtext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import fr.valnodor.aoc2.R

class DrawableText(
    @param:DrawableRes
    val drawableRes: Int = R.drawable.ic_pin_black,
    private val text: String? = null,
    @param:DimenRes
    private val textSizeRes: Int = R.dimen.text_l,
    private val yBias: Float = 0.42f,
    private val textColor: Int = Color.WHITE,
    private val bold: Boolean = true
) {

    /**
     * If the text is null or empty, the plain bitmap is returned. Otherwise a null bitmap skips
     * drawing and the result stays null.
     */
    fun toBitmap(context: Context): Bitmap? =
        if (text.isNullOrEmpty()) {
            context.getDrawableBitmap(drawableRes)
        } else {
            context.getDrawableBitmap(drawableRes)?.let {
                drawTextOnBitmap(context, it, text)
            }
        }

    private fun Context.getDrawableBitmap(drawableId: Int): Bitmap? =
        when (val drawable = ContextCompat.getDrawable(this, drawableId)) {
            is BitmapDrawable -> BitmapFactory.decodeResource(
                this.resources, drawableId, BitmapFactory.Options().apply { inMutable = true }
            )
            is VectorDrawable -> getBitmap(drawable)
            else -> throw IllegalArgumentException("unsupported drawable type")
        }

    private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
        // Bitmap.createBitmap returns a mutable bitmap but rejects a width or height that is zero
        // or less, so the vector must declare a positive intrinsic size.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable draws into its bounds, so without this call the vector would not fill the
        // bitmap.
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    private fun drawTextOnBitmap(context: Context, bitmap: Bitmap, text: String): Bitmap {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = context.resources.getDimensionPixelSize(textSizeRes).toFloat()
            textAlign = Paint.Align.CENTER
            if (bold) typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val textRect = Rect()
        paint.getTextBounds(text, 0, text.length, textRect)
        val textHeight = paint.descent() - paint.ascent()
        // Baseline placed so the text's top sits at yBias of the free vertical space
        val yPos = ((canvas.height - textHeight) * yBias - paint.ascent())
        // With CENTER alignment, x is the middle of the text, so half the width centres it.
        canvas.drawText(text, (canvas.width/2.0f), yPos, paint)
        return bitmap
    }
}
