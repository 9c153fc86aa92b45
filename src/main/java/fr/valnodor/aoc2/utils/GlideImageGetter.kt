/*
 * Supplies images to Html.fromHtml text by returning a placeholder drawable at once and filling it
 * when Glide finishes loading the URL. The placeholder sizes itself to the TextView width while
 * keeping the image's aspect ratio. It then reassigns the text so the view lays out again with the
 * new bounds. Invalid URLs and failed loads leave a transparent drawable. The placeholder also
 * implements Picasso's Target, so a Picasso load can fill it through the same setDrawable path.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.squareup.picasso.Picasso

import kotlin.math.min

class GlideImageGetter(val context: Context, private val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        // The holder is returned before loading finishes; until setDrawable is called it draws
        // nothing because its drawable is null.
        val holder = BitmapDrawablePlaceHolder()
        if (StringUtils.isValidURL(source)) {
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed load puts a transparent drawable in place, so the spot
                            // stays empty instead of keeping stale content.
                            holder.setDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        // Wraps the bitmap with the app resources so density scaling applies, then
                        // hands it to the holder, which resizes and refreshes the text.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            val drawable = BitmapDrawable(context.resources, resource)
                            holder.setDrawable(drawable)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        } else {
            holder.setDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return holder
    }

    inner class BitmapDrawablePlaceHolder : BitmapDrawable(), com.squareup.picasso.Target {
        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.let {
                checkBounds()
                it.draw(canvas);

            }

        }

        /**
         * Null is ignored, so a later null call keeps whichever drawable was set before.
         */
        fun setDrawable(drawable: Drawable?) {
            if (drawable != null) {
                this.drawable = drawable

                checkBounds()
            }
        }

        // Scales the drawable to the text view width, keeping its aspect ratio
        private fun checkBounds() {
            drawable?.let {
                // Example: an 800×400 image with a 600 px wide TextView gives ratio 2.0, width
                // min(600, 800) = 600 and height 300. Before the view is laid out its width is 0,
                // which gives a 0×0 size.
                val drawableRatio = it.intrinsicWidth / it.intrinsicHeight.toFloat()
                val drawableWidth = min(textView.width, it.intrinsicWidth).toFloat()
                val drawableHeight = (drawableWidth / drawableRatio).toInt()
                // Bounds are reset only when the size changed. This matters because the line-389
                // refresh calls draw again, and draw calls this method, so unconditional resets
                // would keep re-laying out the text.
                if (bounds.right != drawableWidth.toInt() || bounds.bottom != drawableHeight) {
                    setBounds(0, 0, drawableWidth.toInt(), drawableHeight)
                    // After setBounds, bounds.right equals the new width, so the inner width is
                    // the two halves added back together. Example: 301 gives 150 + 150 = 300,
                    // which is one pixel narrower for odd widths.
                    it.setBounds(0, 0, drawableWidth.toInt() / 2 + bounds.right / 2, drawableHeight)
                    // Assigning the text to itself forces the TextView to measure the spans again
                    // and pick up the new drawable size.
                    textView.text = textView.text
                }
            }

        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            val drawable = BitmapDrawable(context.resources, bitmap)
            setDrawable(drawable)
        }

        /**
         * The error drawable Picasso supplies replaces whatever was shown.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {
            setDrawable(errorDrawable)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            setDrawable(placeHolderDrawable)
        }

    }
}
