package com.selviren.mobile.sdk.osm.params

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.util.AppMarketOpener
import com.selviren.mobile.sdk.core.util.isTrue

/**
 * Defines whether Klarna placement should be styled as LIGHT or DARK.
 *
 * @param foregroundRes the text color used on a given background
 * @param backgroundRes the background color used for the Klarna placement view
 */
internal enum class OsmStyle(
    @ColorRes private val foregroundRes: Int,
    @ColorRes private val backgroundRes: Int
) {
    LIGHT(
        foregroundRes = R.color.osm_dark_color_klarna_inapp_sdk,
        backgroundRes = R.color.osm_light_color_klarna_inapp_sdk
    ),
    DARK(
        foregroundRes = R.color.osm_light_color_klarna_inapp_sdk,
        backgroundRes = R.color.osm_dark_color_klarna_inapp_sdk
    );

    /**
     * Returns the background color  for the given [context].
     *
     */
    @ColorInt
    fun getBackgroundColor(context: Context): Int {
        // The deprecated single-argument getColor ignores the context theme and reads the raw
        // resource value.
        return context.resources.getColor(backgroundRes)
    }

    /**
     * Returns the foreground color for the given [context].
     *
     */
    @ColorInt
    fun getForegroundColor(context: Context): Int {
        return context.resources.getColor(foregroundRes)
    }

    /**
     * Returns a [Typeface] for the "Klarna." headline font, which can be applied
     * to spannable text segments.
     */

    fun getHeadlineFont(context: Context): Typeface? {
        // May return null if the font cannot be loaded; callers pass it through as is.
        return ResourcesCompat.getFont(context, R.font.headline_klarna_inapp_sdk)
    }

    /**
     * Returns a [Typeface] for the regular text font, which should be applied to
     * paragraph or label text in the Klarna placement view.
     */
    fun getTextFont(context: Context): Typeface? {
        return ResourcesCompat.getFont(context, R.font.text_klarna_inapp_sdk)
    }

    companion object {
        /**
         * Resolves the appropriate [OsmStyle] based on the current [KlarnaTheme]
         * and device appearance mode (dark or light mode).
         *
         * @param context The Android context used for detecting system night mode.
         * @param theme Optional [KlarnaTheme] provided by the user.
         */
        fun resolve(context: Context, theme: KlarnaTheme?): OsmStyle {
            // A missing theme falls back to LIGHT, the same as an explicit light theme.
            return when (theme) {
                null, KlarnaTheme.LIGHT -> LIGHT
                KlarnaTheme.DARK -> DARK
                KlarnaTheme.AUTOMATIC -> {
                    // Automatic follows the device night mode; an unknown or null result counts as
                    // light.
                    val isDarkMode = AppMarketOpener.isDarkMode(context).isTrue
                    if (isDarkMode) DARK else LIGHT
                }
            }
        }
    }
}
