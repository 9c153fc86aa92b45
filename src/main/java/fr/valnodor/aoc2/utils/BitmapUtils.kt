/*
 * Turns a drawable resource into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object BitmapUtils {

    /**
     * Draws a (vector) drawable resource at its intrinsic size into a new bitmap.
     */
    @JvmStatic
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableRes: Int): Bitmap {
        // A null drawable from ContextCompat becomes a NullPointerException here.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so such drawables yield a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
