/*
 * Static helpers, also callable from Java through @JvmStatic, that set an image view's drawable
 * from a resource or from a url loaded by Glide, and a view's background from a colour resource.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

object ImageViewUtils {

    @JvmStatic
    fun setImageDrawableResource(imageView: ImageView, context: Context, @DrawableRes drawableRes: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    /**
     * Loads the image at url; a null url clears the image.
     */
    @JvmStatic
    fun setImageUrlResource(imageView: ImageView, url: String?) {
        // Glide ties the request to the view's host lifecycle. into(imageView) replaces any
        // earlier request on the same view.
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun setViewBackgroundColor(view: View, context: Context, @ColorRes colorRes: Int) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}

/**
 * Kotlin shortcut that delegates to the static helper.
 */
fun ImageView.setImageUrlResource(url: String?) = ImageViewUtils.setImageUrlResource(this, url)
